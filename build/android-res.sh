#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files (its classes onto target/classes, its
# res/ under target/aars/<name>), then links src/main/res with those res/ dirs through Debian's
# aapt. It writes R.java for the app's package, for every other package the code imports R from,
# and for each AAR's own package, and the linked resource package that Robolectric loads
# (target/aapt/resources.ap_). The tests' own AARs go onto target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
top=$PWD
out=target/generated-sources/r
mkdir -p target/aars target/classes
for f in target/aar-files/*.aar; do
  dir=target/aars/$(basename "$f" .aar)
  if [ ! -d "$dir" ] || [ "$f" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$f")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd target/classes && jar xf "$top/$jar" && rm -rf META-INF)
    done
  fi
done
# The tests' own AARs (androidx.test for Robolectric): classes only, onto target/test-classes.
mkdir -p target/test-classes
for f in target/aar-files-test/*.aar; do
  [ -e "$f" ] && [ ! -e "target/aar-files/$(basename "$f")" ] || continue
  dir=target/aars-test/$(basename "$f" .aar)
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && (cd "$dir" && jar xf "$top/$f")
  (cd target/test-classes && jar xf "$top/$dir/classes.jar" && rm -rf META-INF)
done
# R and the resource package are written aside and put in place only when aapt succeeds.
rm -rf "$out.new" target/aapt.new
mkdir -p "$out.new" target/aapt.new
packages="com.wellatro.ad:com.wellatro.account:com.wellatro.account.api:com.wellatro.core:com.wellatro.video"
packages="$packages:com.wellatro.chameleon:com.wellatro.news.image:com.wellatro.news.share:com.mob.adsdk"
packages="$packages:com.qq.e:com.chaozh.iReaderFree"
res=()
for aar in target/aars/*/; do
  # androidx.core stands beside the support library for flexbox: its classes only.
  case "$aar" in target/aars/androidx.core.core-*) continue ;; esac
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$out.new" -F target/aapt.new/resources.ap_
rm -rf "$out" target/aapt
mv "$out.new" "$out"
mv target/aapt.new target/aapt

/*
 * Caches a HipuAccount with a known utk, starts UserQrActivity through its launch method and
 * decodes the bitmap in its QR view, checking it encodes the profile link that carries that utk.
 */
package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ActivityResultDispatcher;
import unnamed.GlobalDataCache;

/** The user's QR screen, opened by its launch method, shows a QR code of the account's profile link. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserQrActivityTest {

    @Test
    public void showsTheAccountsProfileLinkAsAQrCode() {
        HipuAccount account = new HipuAccount();
        account.utk = "utk42";
        account.nickname = "reader";
        // Cached before the screen is built, so its setup already sees this account.
        GlobalDataCache.getInstance().setAccount(account);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        UserQrActivity.launchActivity(caller);
        // The intent launchActivity started is used to build the screen, so any extras it adds are
        // kept.
        Intent launched = shadowOf(caller).getNextStartedActivity();
        UserQrActivity screen = Robolectric.buildActivity(UserQrActivity.class, launched).setup().get();

        ImageView code = screen.findViewById(R.id.user_qrcode);
        // decodeQrCode reads the text back from the bitmap; the expected link ends with the cached
        // utk value.
        assertEquals("https://mobile.newsapp.example/client/profile?utk=utk42",
                ActivityResultDispatcher.decodeQrCode(((BitmapDrawable) code.getDrawable()).getBitmap()));
    }
}

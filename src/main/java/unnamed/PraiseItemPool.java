/*
 * Pool of Lottie animation views that is bound to at most one FloatPraiseView at a time.
 */
package unnamed;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.wellatro.news.ui.content.video.vine.praise.FloatPraiseView;

public class PraiseItemPool extends BaseItemPool<LottieAnimationView> {

  private FloatPraiseView praiseView;
  private final PraiseLayoutParams layoutParams;
  private final Context context;

  public PraiseItemPool(Context context) {
    this.context = context;
    layoutParams = new PraiseLayoutParams();
  }

  public void setPraiseView(FloatPraiseView praise) {
    // The previous view is emptied and unhooked from this pool before the new one is attached, so
    // a replaced view keeps no children or pool reference.
    if (praiseView != null) {
      praiseView.removeAllViews();
      praiseView.setItemPool(null);
      praiseView.setView(null);
    }

    if (praise != null) {
      praise.setItemPool(this);
    }

    praiseView = praise;
  }


}

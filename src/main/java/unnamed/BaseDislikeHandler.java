/*
 * Runs a dislike in one or two dialog steps. createCardData and buildOptions run once per
 * showDislike. The chosen option either finishes at once or opens a reason dialog, and finish then
 * calls createResult, onDislikeConfirmed and the callback in that order. Every dialog step closes
 * over the same DislikeCardData object, so the subclass sees one data object for the whole flow.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Shows the dislike dialog of a card: the options the subclass builds, then, for an option with
 * several reasons, the list of its reasons. The chosen reason is turned into a result by the
 * subclass and handed to the callback; cancelling the dialog hands nothing.
 */
public abstract class BaseDislikeHandler {

    protected abstract DislikeCardData createCardData(Card card);

    protected abstract List<DislikeOption> buildOptions(DislikeCardData data);

    /** Whether an option's reasons may be ticked together. */
    protected abstract boolean isMultiSelect();

    protected abstract BaseDislikeResult createResult(Context context, DislikeCardData cardData, String reason);

    protected abstract void onDislikeConfirmed(Context context, DislikeCardData data);

    /** anchor is the view the dialog was opened from. */
    public <R extends BaseDislikeResult> void showDislike(final Context context, Card card, View anchor,
                                                          final ResultCallback<R> callback) {
        final DislikeCardData data = createCardData(card);
        final List<DislikeOption> options = buildOptions(data);
        // There is one title per option, in list order, so the dialog's which index maps straight
        // back to options.
        String[] titles = new String[options.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = options.get(i).title;
        }
        new AlertDialog.Builder(context)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DislikeOption option = options.get(which);
                        // An option with no reasons or just one finishes at once, falling back
                        // from its reason to its title; a single entry in reasons is never read.
                        // For example, one reason listed and reason null sends the title.
                        if (option.reasons == null || option.reasons.size() <= 1) {
                            finish(context, data, option.reason != null ? option.reason : option.title, callback);
                        } else {
                            chooseReason(context, data, option, callback);
                        }
                    }
                })
                .show();
    }

    private <R extends BaseDislikeResult> void chooseReason(final Context context, final DislikeCardData data,
                                                            DislikeOption option, final ResultCallback<R> callback) {
        // checked shares indices with reasons and starts all false, so confirming without ticking
        // anything sends a null reason to createResult.
        final String[] reasons = option.reasons.toArray(new String[0]);
        final boolean[] checked = new boolean[reasons.length];
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(option.title);
        // Multi-choice needs both the option's flag and the subclass's isMultiSelect. If either is
        // false, the user gets a plain list where a tap finishes at once.
        if (option.multiSelect && isMultiSelect()) {
            builder.setMultiChoiceItems(reasons, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The first ticked reason is the one sent; none ticked sends none.
                    String reason = null;
                    // The loop stops at the first ticked index: ticks on 1 and 3 send reasons[1].
                    for (int i = 0; i < reasons.length && reason == null; i++) {
                        if (checked[i]) {
                            reason = reasons[i];
                        }
                    }
                    finish(context, data, reason, callback);
                }
            });
        } else {
            builder.setItems(reasons, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish(context, data, reasons[which], callback);
                }
            });
        }
        builder.show();
    }

    @SuppressWarnings("unchecked")
    private <R extends BaseDislikeResult> void finish(Context context, DislikeCardData data, String reason,
                                                      ResultCallback<R> callback) {
        // The result is built before onDislikeConfirmed runs and reaches the callback only when
        // one was given. The cast to R is unchecked, so createResult must return the type the
        // caller's callback expects.
        BaseDislikeResult result = createResult(context, data, reason);
        onDislikeConfirmed(context, data);
        if (callback != null) {
            callback.onResult((R) result);
        }
    }
}

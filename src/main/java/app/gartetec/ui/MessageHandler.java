/*
 * Dispatches messages to one of several unrelated targets, with the kind fixed at construction
 * deciding both how target is cast and what each message.what means. Kind 1 rebuilds a MainPlaying
 * board from its level image and restores bought letters and the answer buffer from shared
 * preferences. Kind 3 calls through an IF target with HF entries from message.obj and returns them
 * to the static IF.g pool, and kind 4 forwards dialog button clicks through a weakly held dialog.
 * The default kind feeds and prunes the request, load and active lists of an AdQueueManager.
 */
package app.gartetec.ui;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenreria.sdk.HttpFetcher;
import com.google.android.gms.internal.ads.HF;
import com.google.android.gms.internal.ads.IF;
import com.google.android.gms.internal.ads.OA;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import app.holder.AdHolder;
import app.handle.AdapterHandle;
import app.constants.PrefKeys;
import app.dialog.DialogCallback;
import helpers.HandlerHelper;
import queue.AdQueueManager;
import queue.QueuedAdFetch;
import queue.PendingLoad;
import queue.QueuedAd;
import vn.galsario.gartetec.PriroRa;
import vn.galsario.gartetec.MainPlaying;
import vn.galsario.gartetec.UserInfo;

/** Handler whose behaviour and target type are selected by {@code kind}. */
public final class MessageHandler extends Handler {
    public final Object target;
    public final int kind;

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper, so this must be
     * built on a thread that has one.
     */
    public MessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Messages are then handled on the given looper's thread.
     */
    public MessageHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = target;
    }

    // Holds the dialog weakly; message.obj carries the listener or the dialog to dismiss.
    public MessageHandler(DialogCallback dialog) {
        this.kind = 4;
        this.target = new WeakReference<>(dialog);
    }

    @Override
    public void handleMessage(Message message) {
        // info stays null except for what 0 and 1, so only those messages return an entry to the
        // pool.
        HF info = null;
        // target must match the kind: 0 PriroRa, 1 MainPlaying, 2 UserInfo, 3 IF, 4 a
        // WeakReference, 5 HandlerHelper, any other AdQueueManager. A mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                // Other what values are ignored; adapter stays null until RubyTask kind 1 builds
                // it, which the null check covers.
                if (message.what == 1 || message.what == 2 || message.what == 3) {
                    PriroRa earn = (PriroRa) target;
                    if (earn.adapter != null) earn.adapter.notifyDataSetChanged();
                }
                break;
            }
            case 1: {
                int what = message.what;
                MainPlaying playing = (MainPlaying) target;
                switch (what) {
                    case 1:
                        // levelData.data must be encoded image bytes; if decoding fails
                        // BitmapFactory returns null and the view is cleared.
                        byte[] bitmapBytes = (byte[]) playing.levelData.data;
                        playing.boardImage.setImageBitmap(BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length));
                        // A failure while filling either grid is only printed, and the listener
                        // wiring below still runs.
                        try {
                            playing.answerGrid.populate(playing.answerChars, playing.offerGrid);
                            playing.offerGrid.setup(playing.suggestionChars, playing.boldFont);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The two grids are linked in both directions, and playing is told when
                        // the answer finishes.
                        playing.offerGrid.setOnItemClickListener(playing.answerGrid);
                        playing.answerGrid.setOnItemAnswerClickListener(playing.offerGrid);
                        playing.answerGrid.setOnAnswerFinishListener(playing);
                        playing.offerGrid.setAnswerBoard(playing.answerGrid);
                        // Each value defaults to an empty string when its key is missing.
                        String bought = playing.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("v4index_bought_chars", "");
                        String boughtPos = playing.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("v4position_visible_bought_chars", "");
                        String pos = playing.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("v4position_bought_chars", "");
                        String boughtChars = playing.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("v4bought_chars", "");
                        String answerBuffer = playing.appContext.getSharedPreferences(PrefKeys.PREFS_NAME, 0).getString("v4answer_buffer_boought_chars", "");
                        ArrayList<Integer> buyIndex = new ArrayList<Integer>();
                        ArrayList<String> bufferEntries = MainPlaying.splitEntries(answerBuffer);
                        // The four lists are read in parallel, with entry i of each belonging to
                        // one bought letter, so the other three need at least as many entries as
                        // the index list because an index error is not caught.
                        if (!(bought.equals(""))) {
                            ArrayList<String> buyIndexString = MainPlaying.splitEntries(bought);
                            ArrayList<String> buyVisibleString = MainPlaying.splitEntries(boughtPos);
                            ArrayList<String> suggestionPosString = MainPlaying.splitEntries(pos);
                            ArrayList<String> suggestionCharsString = MainPlaying.splitEntries(boughtChars);
                            if (buyIndexString.size() > 0) {
                                for (int i = 0; i < buyIndexString.size(); i++) {
                                    try {
                                        // A non-numeric entry skips only that letter: with index
                                        // entries "3", "x", "5", the letters at positions 0 and 2
                                        // are restored and the loop goes on.
                                        Integer index = Integer.valueOf(buyIndexString.get(i));
                                        int fromPos = Integer.valueOf(buyVisibleString.get(i));
                                        int toPos = Integer.valueOf(suggestionPosString.get(i));
                                        String ch = suggestionCharsString.get(i);
                                        buyIndex.add(index);
                                        // The letter is taken from the offers now, while a
                                        // NotificationStarter with the two positions is posted to
                                        // run later on the grid's message queue.
                                        playing.takeOfferLetter(ch);
                                        playing.offerGrid.post(new NotificationStarter(playing, fromPos, toPos, ch));
                                    } catch (NumberFormatException ex) {
                                        ex.fillInStackTrace();
                                    }
                                }
                            }
                        }
                        // A saved answer buffer replaces answerIndexes entirely. Every entry must
                        // parse as an integer because nothing here catches a failure.
                        if (bufferEntries.size() > 0) {
                            playing.answerIndexes.clear();
                            for (int i = 0; i < bufferEntries.size(); i++) {
                                playing.answerIndexes.add(Integer.valueOf(bufferEntries.get(i)));
                            }
                        }
                    break;

                    // what 2 and 3 show two different error dialogs by resource id; other what
                    // values do nothing.
                    case 2:
                        playing.showErrorDialog(2131689630);
                    break;

                    case 3:
                        playing.showErrorDialog(2131689643);
                }
                break;
            }
            case 2: {
                // Only what 3 acts, by running the screen's back handling.
                if (message.what == 3) { UserInfo userInfo = (UserInfo) target; userInfo.onBackPressed(); } break;
            }
            case 3: {
                IF wrapper = (IF) target;
                int msg = message.what;
                switch (msg) {
                    case 0:
                        info = (HF) message.obj;
                        try {
                            // A RuntimeException from queuing is handed to OA.g with wrapper.d
                            // instead of propagating, and the entry still goes back to the pool.
                            wrapper.a.queueInputBuffer(info.a, 0, info.b, info.d, info.e);
                            break;
                        } catch (RuntimeException e) {
                            OA.g(wrapper.d, e);
                            break;
                        }
                    case 1:
                        info = (HF) message.obj;
                        int index = info.a;
                        MediaCodec.CryptoInfo cryptoInfo = info.c;
                        long presentationTimeUs = info.d;
                        int flags = info.e;
                        try {
                            // This call is made while holding the static IF.h lock.
                            synchronized (IF.h) {
                                wrapper.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                            }
                            break;
                        } catch (RuntimeException e) {
                            OA.g(wrapper.d, e);
                            break;
                        }
                    case 2:
                        // what 2 carries no entry, so nothing is returned to the pool afterwards.
                        wrapper.e.c();
                        break;
                    default:
                        // An unknown what is reported to OA.g as an IllegalStateException whose
                        // message is the what value.
                        OA.g(wrapper.d, new IllegalStateException(String.valueOf(message.what)));
                        break;
                }
                // Processed buffer entries go back to the shared pool.
                if (info != null) {
                    // IF.g is static, so the add is made under the deque's own monitor.
                    ArrayDeque pool = IF.g;
                    synchronized (pool) { pool.add(info); }
                }
                break;
            }
            case 4: {
                // what 1 dismisses the dialog in obj; every other what is ignored.
                int what = message.what;
                // The three DialogInterface button codes. obj must be the listener,
                // and it gets null if the dialog has been collected.
                if (what == DialogInterface.BUTTON_POSITIVE || what == DialogInterface.BUTTON_NEGATIVE || what == DialogInterface.BUTTON_NEUTRAL) {
                    ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference<?>) target).get(), message.what);
                }
                else if (what == 1) {
                    ((DialogInterface) message.obj).dismiss();
                }
                break;
            }
            case 5: {
                HandlerHelper h = (HandlerHelper) target;
                // HandlerHelper receives the whole message and decides what to do with it.
                h.handle(message);
                break;
            }
            default: {
                // Handler's base implementation does nothing, so this call has no effect before
                // the queue work.
                super.handleMessage(message);
                int what = message.what;
                AdQueueManager manager = (AdQueueManager) target;
                switch (what) {
                    // what 2 and 3 append to a queue and then run the same step that what 4 or 5
                    // runs alone: 2 and 4 process requests, 3 and 5 dispatch the next load.
                    case 2:
                        QueuedAd queuedAd = (QueuedAd) message.obj;
                        ((LinkedList) manager.requestQueue.queued).add(queuedAd);
                        AdQueueManager.processRequests(manager);
                    break;

                    case 3:
                        PendingLoad act = (PendingLoad) message.obj;
                        ((LinkedList) manager.loadQueue.pending).add(act);
                        AdQueueManager.dispatchNext(manager);
                    break;

                    case 4:
                        AdQueueManager.processRequests(manager);
                    break;

                    case 5:
                        AdQueueManager.dispatchNext(manager);
                    break;

                    case 6:
                        QueuedAdFetch pruned = (QueuedAdFetch) message.obj;
                        // A null obj leaves every list unchanged.
                        if (pruned == null) {
                            break;
                        }
                        LinkedList queued = (LinkedList) manager.requestQueue.queued;
                        // Requests are matched by identity, and the loop breaks right after the
                        // removal because continuing a for-each over a changed LinkedList throws
                        // ConcurrentModificationException.
                        for (QueuedAd ad : (LinkedList<QueuedAd>) queued) {
                            if (ad.request == pruned) { queued.remove(ad); break; }
                        }
                        // In the active list only the first match is handled: its fetch is
                        // cancelled, its holder and request are cleared, it is removed through the
                        // iterator and the manager is updated.
                        Iterator hi = manager.activeAds.iterator();
                        while (hi.hasNext()) {
                            QueuedAd active = (QueuedAd) hi.next();
                            if (pruned != active.request) {
                                continue;
                            }
                            AdHolder holder = active.holder;
                            if (holder != null) {
                                ((AdapterHandle) ((HttpFetcher) holder.value).state).cancel();
                                active.holder = null;
                            }
                            active.request = null;
                            hi.remove();
                            manager.update();
                            break;
                        }
                        // The remaining entries are only checked, nothing else is done with them.
                        hi = ((LinkedList) manager.loadQueue.pending).iterator();
                        while (hi.hasNext()) { ((PendingLoad) hi.next()).getClass(); }
                        hi = manager.waiting.iterator();
                        while (hi.hasNext()) { ((PendingLoad) hi.next()).getClass(); }
                    break;
                }
                break;
            }
        }
    }
}

package app.gartetec.ui;

import android.os.Message;

import java.util.ArrayList;

import app.util.AppUtils;
import prirora.RubyItemAdapter;
import model.EarnItem;
import vn.galsario.gartetec.PriroRa;

// Work for the ruby screen, chosen by kind: 0 resolves each item's image one by one and then
// notifies the handler, 1 builds or refreshes the list, any other kind only re-enables the
// action button.
public final class RubyTask implements Runnable {
    public final int kind;
    public final PriroRa priroRa;

    public RubyTask(PriroRa priroRa, int kind) {
        this.kind = kind;
        this.priroRa = priroRa;
    }

    @Override
    public void run() {
        PriroRa earn = priroRa;
        switch (kind) {
            case 0:
                try {
                    ArrayList items = earn.items;
                    int size = items.size();
                    // Images are resolved on this thread with a 200 ms pause after each item, so
                    // ten items take at least two seconds.
                    for (int i = 0; i < size; i++) {
                        EarnItem offer = (EarnItem) items.get(i);
                        offer.iconUrl = AppUtils.cacheImage(earn.appContext, offer.iconUrl);
                        Thread.sleep(200L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This is reached after a full pass or after an interrupt, so the list is
                // refreshed even when only some icons were replaced.
                Message message = new Message();
                message.what = 1;
                earn.handler.sendMessage(message);
                return;
            case 1:
                // loading means the adapter already exists, so later runs only refresh it instead
                // of building a new one.
                if (earn.loading) {
                    earn.adapter.notifyDataSetChanged();
                } else {
                    earn.loading = true;
                    RubyItemAdapter adapter = new RubyItemAdapter(earn.appContext, earn.items, earn.primaryTypeface, earn.secondaryTypeface);
                    earn.adapter = adapter;
                    adapter.activity = earn;
                    earn.listView.setAdapter(adapter);
                }
                // Every kind except 0 ends by re-enabling the action button.
                earn.actionButton.setColorFilter(null);
                earn.actionButton.setClickable(true);
                return;
            default:
                earn.actionButton.setColorFilter(null);
                earn.actionButton.setClickable(true);
                return;
        }
    }
}

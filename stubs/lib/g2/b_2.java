// Stand-in for RxAndroid's AndroidSchedulers (obfuscated g2.b_2): a() is the main-thread scheduler, which
// hands each task on to a Handler on the main Looper through RxJava's executor scheduler.
package g2;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Executor;

public final class b_2 {
    private static f2.i_2 main;

    public static synchronized f2.i_2 a() {
        if (main == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            main = new f2.i_2(Schedulers.from(new Executor() {
                @Override
                public void execute(Runnable command) {
                    handler.post(command);
                }
            }));
        }
        return main;
    }
}

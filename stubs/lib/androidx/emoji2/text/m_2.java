// Stand-in for AndroidX emoji2's obfuscated m_2, a Runnable merged by kind: kind 1 is the SDK's
// background step that BackgroundListener hands to TaskRunner; its body is not in the program, so
// it does nothing here.
package androidx.emoji2.text;

public final class m_2 implements Runnable {
    public m_2(int kind) {
    }

    @Override
    public void run() {
    }
}

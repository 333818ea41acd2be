// Stand-in for AndroidX emoji2's obfuscated m_2, a Runnable merged by kind: kind 1 is the SDK's
// background step that BackgroundListener hands to TaskRunner; its body is not in the program, so
// it does nothing here.
package androidx.emoji2.text;

public final class m_2 implements Runnable {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

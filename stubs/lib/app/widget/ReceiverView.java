// Stand-in for the AndroidX view that receives committed content (an EditText with an OnReceiveContentListener):
// nothing of it is called.
package app.widget;

public interface ReceiverView {
}

package board;

/** The screen that a filled answer grid reports to when its finish animation runs (MainPlaying). */
public interface OnAnswerFinishListener {
}

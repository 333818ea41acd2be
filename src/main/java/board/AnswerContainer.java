package board;

/** A grid that takes the offer tiles' letters into its answer slots (AnswerGrid). */
public interface AnswerContainer {
}

package prirora;

/** The screen that the offer list's rows report their clicks to (PriroRa). */
public interface OfferListScreen {
}

/*
 * Plain holder for one horoscope entry: only content can be read back, while id, name and link are
 * only ever set.
 */
package vn.wp.giftbox.model;

/**
 * One sign of the horoscope list: its id, name, link and today's text.
 */
public class HoroscopeItem {

	private int id;
	private String name;
	private String link;
	private String content;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

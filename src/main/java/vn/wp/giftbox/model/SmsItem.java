/*
 * Plain holder for one category; iconLink is set but never read back in this class.
 */
package vn.wp.giftbox.model;

/**
 * One SMS category of the side menu: its name, the table that holds its texts, its icon, and whether it is
 * the selected one.
 */
public class SmsItem {

	private String name;
	private String table;
	private String iconLink;
	/**
	 * Read by SmsListAdapter to choose the row's highlight; the adapter never changes it.
	 */
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public void setIconLink(String iconLink) {
		this.iconLink = iconLink;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}

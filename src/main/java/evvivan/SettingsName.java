package evvivan;

/**
 * One row of the settings list: the label of a setting and whether it is switched on.
 */
public class SettingsName {

	private String name;
	private boolean selected;

	public SettingsName(String name, boolean selected)
	{
		this.name = name;
		this.selected = selected;
	}

	public String getName()
	{
		return name;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
}

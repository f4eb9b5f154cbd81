/*
 * Stores the highest unlocked level number as text under the key "maxlevel"; a missing or
 * non-numeric value is replaced by 1 and saved.
 */
package fi.caldedor.Robot;

import unnamed.LevelLoader;
import unnamed.RecordStorage;

final public class LevelProgress extends RecordStorage
{
	public static int getMaxLevel()
	{
		Integer maxLevel = null;
		
		try
		{
			maxLevel = Integer.valueOf(loadText("maxlevel"));
		}
		catch (Exception e)
		{
			// Not stored yet or not a number.
		}
		
		if (maxLevel == null)
		{
			saveText("maxlevel", "1");
			maxLevel = new Integer(1);
		}
		
		return maxLevel.intValue();
	}
	
	public static void unlockLevel(int levelNumber)
	{
		int current = getMaxLevel();

		// Only raises the value, and never past the level count: with a stored 3, unlocking 5
		// saves 5, while unlocking 2 changes nothing.
		if (current < levelNumber && levelNumber <= LevelLoader.getLevelCount())
		{
			saveText("maxlevel", "" + levelNumber);
		}
	}
}

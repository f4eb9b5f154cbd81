/*
 * Checks how LevelProgress keeps the highest unlocked level across a restart of the game, and what
 * it reads when the record is missing or not a number. It also checks that unlock only raises the
 * value and never past the level count. Each test first writes a known value with
 * Phone.storeMaxLevel.
 */
package fi.caldedor.Robot;

import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

import unnamed.LevelLoader;

public class ProgressTest
{
	private RobotMain main;

	@Before
	public void start()
	{
		main = Phone.start();
	}

	@Test
	public void unlockedLevelIsKeptWhenTheGameStartsAgain()
	{
		Phone.storeMaxLevel("1");
		// Starting level 5 when only 1 is stored raises the maximum; quitting and starting again
		// must read 5 back.
		main.startLevel(5);
		main.quit();

		Phone.start();
		assertEquals(5, LevelProgress.getMaxLevel());
	}

	@Test
	public void missingOrUnreadableValueCountsAsOne() throws Exception
	{
		Phone.storeMaxLevel("7");
		// With the record store deleted, reading gives 1 and also writes 1 back as text.
		RecordStore.deleteRecordStore("maxlevel");
		assertEquals(1, LevelProgress.getMaxLevel());
		assertEquals("1", LevelProgress.loadText("maxlevel"));

		Phone.storeMaxLevel("seven");
		assertEquals(1, LevelProgress.getMaxLevel());
	}

	@Test
	public void unlockOnlyRaisesUpToTheLevelCount()
	{
		Phone.storeMaxLevel("5");
		// Unlocking 3 below 5, or one past the count, leaves the value as it is.
		LevelProgress.unlockLevel(3);
		assertEquals(5, LevelProgress.getMaxLevel());
		LevelProgress.unlockLevel(LevelLoader.getLevelCount() + 1);
		assertEquals(5, LevelProgress.getMaxLevel());
		LevelProgress.unlockLevel(LevelLoader.getLevelCount());
		assertEquals(LevelLoader.getLevelCount(), LevelProgress.getMaxLevel());
	}
}

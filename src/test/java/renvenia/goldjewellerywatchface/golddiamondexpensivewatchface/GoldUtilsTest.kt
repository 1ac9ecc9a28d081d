/*
 * Checks the list-padding helpers of GoldUtils. Each addExtra…InList call pads its list up to the
 * given length by repeating the entry already there, and padding an empty font list leaves it
 * empty. GoldUtils holds these lists itself, so each call here builds on the state left by the
 * earlier ones.
 */
package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

import org.junit.Assert.assertEquals
import org.junit.Test
import renvenia.goldjewellerywatchface.golddiamondexpensivewatchface.utils.GoldUtils

class GoldUtilsTest {
    @Test
    fun paddingRepeatsASingleEntryAndLeavesAnEmptyListEmpty() {
        GoldUtils.addExtraFontInList(3)
        assertEquals(emptyList<String>(), GoldUtils.getUpdateFontList())
        GoldUtils.addFontInList("a.ttf")
        GoldUtils.addExtraFontInList(3)
        GoldUtils.addColorInList("#ffffff")
        GoldUtils.addExtraColorInList(2)
        GoldUtils.addPaddingInList(4)
        GoldUtils.addExtraPaddingInList(2)
        GoldUtils.addPaddingDateInList(5)
        GoldUtils.addExtraPaddingDateInList(2)
        // Worked case: one font entry padded to three gives "a.ttf" three times. The colour,
        // padding and date-padding lists are each padded to two.
        assertEquals(listOf("a.ttf", "a.ttf", "a.ttf"), GoldUtils.getUpdateFontList())
        assertEquals(listOf("#ffffff", "#ffffff"), GoldUtils.getUpdateColorList())
        assertEquals(listOf(4, 4), GoldUtils.getUpdatePaddingList())
        assertEquals(listOf(5, 5), GoldUtils.getUpdatePaddingDateList())
    }
}

/*
 * Checks the cache that DaoManager keeps, keyed by a page name: nothing before an insert, the
 * stored text after it, and a second insert replacing the first.
 */
package cn.soldemex.edu.db.gen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The offline cache: a page's raw JSON stored under its name and read back without network. */
@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    @Test
    public void storedJsonIsReadBackAndOverwritten() {
        assertNull(DaoManager.select("EduHomeFragment"));

        DaoManager.insert("{\"ss\":true,\"dt\":[1]}", "EduHomeFragment");
        assertEquals("{\"ss\":true,\"dt\":[1]}", DaoManager.select("EduHomeFragment").getJson());

        // A second insert under the same name replaces the stored JSON rather than adding a row,
        // and the entry keeps its name.
        DaoManager.insert("{\"ss\":true,\"dt\":[2]}", "EduHomeFragment");
        assertEquals("{\"ss\":true,\"dt\":[2]}", DaoManager.select("EduHomeFragment").getJson());
        assertEquals("EduHomeFragment", DaoManager.select("EduHomeFragment").getSelectname());
        // Other names stay empty, so each name reads only its own entry.
        assertNull(DaoManager.select("MineFragment"));
    }
}

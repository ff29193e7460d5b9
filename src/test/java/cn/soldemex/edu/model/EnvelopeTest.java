/*
 * Feeds literal response bodies to the static parse methods of BaseBean, ProductBean and
 * AccountBean. The result is an Entity whose envelope fields and dt are checked. Success and
 * failure envelopes are covered, along with a body that is not JSON at all.
 */
package cn.soldemex.edu.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonSyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The server's envelope {ss, code, ec, em, dt, count, pageNum}, as the app's beans parse it. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    @Test
    public void successEnvelopeKeepsFlagsAndUntypedData() {
        Entity entity = BaseBean.parse("{\"ss\":true,\"code\":200,\"em\":\"ok\",\"count\":3,\"pageNum\":2,"
                + "\"dt\":{\"name\":\"grade\"}}");
        assertTrue(entity.ss);
        assertEquals(200, entity.code);
        assertEquals("ok", entity.em);
        assertNull(entity.ec);
        assertEquals(3, entity.count);
        assertEquals(2, entity.pageNum);
        // Through the untyped BaseBean, a JSON object in dt comes back as a Map with its keys, not
        // as a bean.
        assertEquals("grade", ((Map<?, ?>) entity.dt).get("name"));
    }

    @Test
    public void listDataIsTypedByTheBean() {
        Entity<List<ProductBean>> entity = ProductBean.parse("{\"ss\":true,\"dt\":"
                + "[{\"curPrice\":\"9\",\"tariffId\":\"t1\"},{\"curPrice\":\"10\",\"tariffId\":\"t2\"}]}");
        assertEquals(2, entity.dt.size());
        assertEquals("t2", entity.dt.get(1).tariffId);
        // The price is read as a string, "9", just as the JSON gives it, not as a number.
        assertEquals("9", entity.dt.get(0).getCurPrice());
    }

    @Test
    public void objectDataIsTypedByTheBean() {
        Entity<AccountBean> entity = AccountBean.parse("{\"ss\":true,\"dt\":{\"amount\":\"12.5\",\"hasActivity\":true}}");
        assertEquals("12.5", entity.dt.getAmount());
        assertTrue(entity.dt.isHasActivity());
    }

    @Test
    public void failureEnvelopeCarriesErrorCodeAndDefaultMessage() {
        Entity entity = BaseBean.parse("{\"ss\":false,\"ec\":\"000\"}");
        assertFalse(entity.ss);
        assertEquals("000", entity.ec);
        // When em is missing, the entity reads "" here, while a missing ec reads null (as at the
        // success case). So only the message gets a default.
        assertEquals("", entity.em);
        assertNull(entity.dt);
    }

    @Test(expected = JsonSyntaxException.class)
    public void malformedBodyIsRejected() {
        // A body that is not JSON, such as a gateway's HTML error page, makes parse throw rather
        // than return an empty Entity.
        BaseBean.parse("<html>502 Bad Gateway</html>");
    }
}

package shopserver;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ShopServerTest {
    private static ShopServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new ShopServer(0);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JsonObject get(String pathAndQuery) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(new URL(server.baseUrl() + pathAndQuery).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    public void moduleDataIsFilteredByCategoryAndPaged() throws Exception {
        // The test expects 4 products in category 12; with pageSize 3, totalPage is (4 + 3 - 1) /
        // 3 = 2, and page 2 covers indexes 3 up to min(4, 6), one item. Because a category was
        // asked, navCategoryList is left out.
        JsonObject drinks = get("/cms/page/module/getModuleData?moduleId=1011&categoryId=12&pageNo=2&pageSize=3").getAsJsonObject("data");
        assertEquals(4, drinks.get("total").getAsInt());
        assertEquals(2, drinks.get("totalPage").getAsInt());
        assertEquals(1, drinks.getAsJsonArray("listObj").size());
        assertEquals("111", drinks.getAsJsonArray("listObj").get(0).getAsJsonObject().get("mpId").getAsString());
        assertEquals(null, drinks.get("navCategoryList"));

        // An empty categoryId asks for all the module's products and adds the module's categories
        // to the reply.
        JsonObject all = get("/cms/page/module/getModuleData?moduleId=1011&categoryId=&pageNo=1&pageSize=10").getAsJsonObject("data");
        assertEquals(13, all.get("total").getAsInt());
        assertEquals(3, all.getAsJsonArray("navCategoryList").size());
    }

    @Test
    public void aCouponIsClaimedOnceAndOnlyWithAKnownToken() throws Exception {
        // The order matters. An unknown token gives 99 and an unknown theme gives 404. The first
        // claim of C4 gives 0, and the repeat gives 1 because that token's claimed set already
        // holds C4.
        assertEquals("99", get("/api/promotion/coupon/receiveCoupon?couponThemeId=C4&ut=nobody").get("code").getAsString());
        assertEquals("404", get("/api/promotion/coupon/receiveCoupon?couponThemeId=C9&ut=tok-bob").get("code").getAsString());
        assertEquals("0", get("/api/promotion/coupon/receiveCoupon?couponThemeId=C4&ut=tok-bob").get("code").getAsString());
        JsonObject again = get("/api/promotion/coupon/receiveCoupon?couponThemeId=C4&ut=tok-bob");
        assertEquals("1", again.get("code").getAsString());
        assertEquals("您已领取过该优惠券", again.get("message").getAsString());
    }
}

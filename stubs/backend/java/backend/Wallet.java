package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wallet paths of the stand-in: recharge bonus tiers, the user's trades and the first-trade flag.
 */
class Wallet {

    static void register(Map<String, Backend.Api> api) {
        api.put("/system/findRechangeBonus", Wallet::bonusTiers);
        api.put("/user/pageUserTradeRecord", Wallet::trades);
        api.put("/loan/findUserFirstTradeRecord", Wallet::firstTrade);
    }

    private static Object bonusTiers(Backend.Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : Backend.store().seed.getAsJsonArray("bonus_tiers")) {
            JsonObject tier = e.getAsJsonObject().deepCopy();
            tier.addProperty("view_code_no", "recharge_bonus");
            list.add(tier);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("viewItemList", list);
        return m;
    }

    private static Object trades(Backend.Req r) {
        Store.User u = Accounts.user(r);
        List<Object> rows = new ArrayList<>();
        List<Store.Trade> all = Backend.store().trades;
        for (int i = all.size() - 1; i >= 0; i--) {
            Store.Trade t = all.get(i);
            if (t.user_id.equals(u.user_id)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", t.id);
                m.put("user_id", t.user_id);
                m.put("trade_amt", BigDecimal.valueOf(t.trade_amt).stripTrailingZeros().toPlainString());
                m.put("trade_purpose", t.trade_purpose);
                m.put("trade_time", t.create_time);
                m.put("create_time", t.create_time);
                m.put("app_key", Backend.APP_KEY);
                rows.add(m);
            }
        }
        return Backend.page(rows, r.num("page_no", 1), "list");
    }

    private static Object firstTrade(Backend.Req r) {
        Store.User u = Accounts.user(r);
        boolean first = true;
        for (Store.Trade t : Backend.store().trades) {
            first &= !t.user_id.equals(u.user_id);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isFirst", first);
        return m;
    }
}

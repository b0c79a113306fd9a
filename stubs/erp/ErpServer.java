// Stand-in for the company's ERP web API (not served): see the class comment below.
package erp;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the company's ERP web API (not served): a plain JDK HTTP server on 127.0.0.1 that
 * answers the routes service.APIService declares, under /api/, in the {success, message, data}
 * shapes the app's models read. Its data (users, warehouses, products with barcodes and stock per
 * depot, customers and centers, factors, depot operations, road bills) comes from erp-data.json
 * beside it on the class path; barcodes it is sent and documents it receives are kept in memory.
 * Login hands out a random token that every other call must carry as "Authorization: Bearer ...".
 * Run: erp.ErpServer <port>
 */
public class ErpServer {

    private static final Map<String, Integer> DOCUMENT_TYPES = new HashMap<>();

    static {
        // TypeInString of a sent document -> operation type of the depot operations report
        DOCUMENT_TYPES.put("depot_handling", 44);
        DOCUMENT_TYPES.put("depot_draft", 7);
        DOCUMENT_TYPES.put("depot_receipt", 8);
        DOCUMENT_TYPES.put("transfer_between_depots", 22);
        DOCUMENT_TYPES.put("product_request", 56);
    }

    private final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    private ErpServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server on 127.0.0.1:port; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        JsonObject data;
        try (InputStream in = ErpServer.class.getResourceAsStream("erp-data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        ErpServer erp = new ErpServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", erp::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("ERP stand-in listening on http://127.0.0.1:" + port + "/api/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        int status = 200;
        JsonObject reply;
        try {
            String body = read(exchange.getRequestBody());
            JsonObject user = user(exchange.getRequestHeaders().getFirst("Authorization"));
            if (method.equals("POST") && path.equals("login")) {
                reply = login(body);
            } else if (user == null) {
                status = 401;
                reply = answer(false, "ابتدا وارد شوید", null);
            } else {
                reply = route(method, path, body, user);
                if (reply == null) {
                    status = 404;
                    reply = answer(false, "مسیر ناشناخته", null);
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = answer(false, "درخواست نادرست", null);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject route(String method, String path, String body, JsonObject user) {
        boolean get = method.equals("GET");
        if (get && path.equals("warehouses"))
            return answer(true, "", data.get("warehouses"));
        if (get && path.equals("products")) {
            JsonArray list = new JsonArray();
            for (JsonElement p : data.getAsJsonArray("products"))
                list.add(lot(p.getAsJsonObject(), 0, null));
            return answer(true, "", list);
        }
        if (get && (path.equals("customers") || path.equals("centers"))) {
            boolean centers = path.equals("centers");
            JsonArray list = new JsonArray();
            for (JsonElement c : data.getAsJsonArray("customers"))
                if (str(c, "typeInString").equals("center") == centers)
                    list.add(c);
            return answer(true, "", list);
        }
        if (get && path.startsWith("factors/")) {
            long facNo = Long.parseLong(path.substring("factors/".length()));
            for (JsonElement f : data.getAsJsonArray("factors"))
                if (num(f, "fac_No") == facNo)
                    return answer(true, "", document(f.getAsJsonObject()));
            return answer(false, "فاکتوری با این شماره پیدا نشد", null);
        }
        if (get && path.startsWith("road-bills/")) {
            long facCode = Long.parseLong(path.substring("road-bills/".length()));
            for (JsonElement b : data.getAsJsonArray("roadBills"))
                if (num(b, "fac_Code") == facCode) {
                    JsonArray lots = new JsonArray();
                    for (JsonElement l : b.getAsJsonObject().getAsJsonArray("lots"))
                        lots.add(roadBillLot(l));
                    return answer(true, "", lots);
                }
            return answer(false, "بارنامه پیدا نشد", null);
        }
        if (!method.equals("POST"))
            return null;
        JsonElement in = new JsonParser().parse(body);
        switch (path) {
            case "products/by-barcode":
            case "products/by-code": {
                String barcode = str(in, "lots_barcode");
                for (JsonElement p : data.getAsJsonArray("products")) {
                    JsonObject product = p.getAsJsonObject();
                    boolean byCode = path.equals("products/by-code");
                    if (byCode ? num(product, "lots_LCode") == num(in, "Lots_LCode")
                            : product.getAsJsonArray("barcodes").contains(new JsonPrimitive(barcode)))
                        return answer(true, "", lot(product, (int) num(in, "wrhs_code"), byCode ? null : barcode));
                }
                return answer(false, "کالایی با این بارکد یا کد پیدا نشد", null);
            }
            case "products/barcode": {
                String barcode = str(in, "Lots_BarCode");
                if (barcode.isEmpty())
                    return answer(false, "بارکد خالی است", null);
                JsonObject target = null;
                for (JsonElement p : data.getAsJsonArray("products")) {
                    JsonArray barcodes = p.getAsJsonObject().getAsJsonArray("barcodes");
                    if (barcodes.contains(new JsonPrimitive(barcode)))
                        return answer(false, "این بارکد برای کالای دیگری ثبت شده است", null);
                    if (num(p, "lots_LCode") == num(in, "Lots_LCode"))
                        target = p.getAsJsonObject();
                }
                if (target == null)
                    return answer(false, "کالایی با این کد پیدا نشد", null);
                target.getAsJsonArray("barcodes").add(barcode);
                return answer(true, "بارکد برای " + str(target, "lots_Name") + " ثبت شد", null);
            }
            case "countings":
                return createCounting(in.getAsJsonArray(), user);
            case "depot-operations": {
                JsonArray list = new JsonArray();
                for (JsonElement d : data.getAsJsonArray("depotOperations"))
                    if (num(d, "type") == num(in, "type")
                            && d.getAsJsonObject().get("temporary").getAsBoolean() == bool(in, "loadTempRecords"))
                        list.add(document(d.getAsJsonObject()));
                return answer(true, "", list);
            }
            case "factors": {
                JsonArray list = new JsonArray();
                int rowCount = (int) num(in, "rowCount");
                for (JsonElement f : data.getAsJsonArray("factors"))
                    if (num(f, "type") == num(in, "type") && (rowCount <= 0 || list.size() < rowCount))
                        list.add(document(f.getAsJsonObject()));
                return answer(true, "", list);
            }
            case "road-bills": {
                JsonArray list = new JsonArray();
                int rowCount = (int) num(in, "RowCount");
                for (JsonElement b : data.getAsJsonArray("roadBills")) {
                    if (num(in, "Filter_FacCode") != 0 && num(b, "fac_Code") != num(in, "Filter_FacCode")) continue;
                    if (num(in, "Filter_FacNo") != 0 && num(b, "fac_no") != num(in, "Filter_FacNo")) continue;
                    if (!str(in, "FromDate").isEmpty() && str(b, "fac_date").compareTo(str(in, "FromDate")) < 0) continue;
                    if (!str(in, "ToDate").isEmpty() && str(b, "fac_date").compareTo(str(in, "ToDate")) > 0) continue;
                    if (rowCount > 0 && list.size() >= rowCount) break;
                    JsonObject bill = b.getAsJsonObject().deepCopy();
                    double weight = 0;
                    for (JsonElement l : bill.remove("lots").getAsJsonArray())
                        weight += num(roadBillLot(l), "lots_Weight");
                    bill.addProperty("lots_Weight", number(weight));
                    list.add(bill);
                }
                return answer(true, "", list);
            }
            default:
                return null;
        }
    }

    private JsonObject login(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2)
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            if (str(u, "username").equals(form.get("username")) && str(u, "password").equals(form.get("password"))) {
                String token = new BigInteger(128, random).toString(16);
                tokens.put(token, u.getAsJsonObject());
                JsonObject login = new JsonObject();
                login.add("id", u.getAsJsonObject().get("id"));
                login.add("name", u.getAsJsonObject().get("name"));
                login.addProperty("access_token", token);
                return answer(true, "خوش آمدید", login);
            }
        }
        return answer(false, "نام کاربری یا رمز عبور اشتباه است", null);
    }

    private JsonObject user(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer "))
            return null;
        return tokens.get(authorization.substring("Bearer ".length()));
    }

    /** Checks every sent document first, then stores them all as temporary depot operations. */
    private JsonObject createCounting(JsonArray headers, JsonObject user) {
        JsonArray operations = data.getAsJsonArray("depotOperations");
        JsonArray accepted = new JsonArray();
        long nextId = 0, nextNo = 0;
        for (JsonElement d : operations) {
            nextId = Math.max(nextId, (long) num(d, "id"));
            nextNo = Math.max(nextNo, (long) num(d, "fac_No"));
        }
        for (JsonElement h : headers) {
            Integer type = DOCUMENT_TYPES.get(str(h, "TypeInString"));
            if (type == null)
                return answer(false, "نوع سند ناشناخته است: " + str(h, "TypeInString"), null);
            if (warehouse((int) num(h, "DepotCode")) == null)
                return answer(false, "انبار " + (int) num(h, "DepotCode") + " وجود ندارد", null);
            JsonArray rows = new JsonArray();
            JsonArray items = h.getAsJsonObject().getAsJsonArray("items");
            for (JsonElement item : items == null ? new JsonArray() : items) {
                JsonObject product = product(num(item, "productCode"));
                if (product == null)
                    return answer(false, "کالای " + (long) num(item, "productCode") + " وجود ندارد", null);
                double cm = Math.max(1, num(product, "lots_Cm"));
                JsonObject row = new JsonObject();
                row.addProperty("lots_LCode", (long) num(item, "productCode"));
                row.addProperty("count", number(num(item, "defCount") + num(item, "secCount") / cm));
                row.addProperty("phi", number(num(item, "defPrice")));
                row.addProperty("amount", number(num(item, "defCount") * num(item, "defPrice") + num(item, "secCount") * num(item, "secPrice")));
                row.addProperty("discount", number(num(item, "discountAmount")));
                row.addProperty("bonus", number(num(item, "bonusCount")));
                rows.add(row);
            }
            JsonObject doc = new JsonObject();
            doc.addProperty("id", ++nextId);
            doc.addProperty("type", type);
            doc.addProperty("fac_No", num(h, "countingNo") != 0 ? (long) num(h, "countingNo") : ++nextNo);
            doc.addProperty("fac_Date", str(h, "Date"));
            doc.addProperty("custId", (long) num(h, "CustomerId"));
            doc.addProperty("temporary", true);
            doc.add("userId", user.get("id"));
            doc.add("rows", rows);
            accepted.add(doc);
        }
        operations.addAll(accepted);
        return answer(true, accepted.size() + " سند ثبت شد", null);
    }

    /** A factor or depot operation in the Factors.Data shape, its amounts worked out from its rows. */
    private JsonObject document(JsonObject doc) {
        JsonObject out = new JsonObject();
        out.add("id", doc.get("id"));
        out.add("fac_No", doc.get("fac_No"));
        out.add("fac_Date", doc.get("fac_Date"));
        String custName = "";
        for (JsonElement c : data.getAsJsonArray("customers"))
            if (num(c, "custId") == num(doc, "custId"))
                custName = str(c, "custName");
        out.addProperty("custName", custName);
        JsonArray details = new JsonArray();
        double payable = 0;
        for (JsonElement r : doc.getAsJsonArray("rows")) {
            JsonObject product = product(num(r, "lots_LCode"));
            double amount = r.getAsJsonObject().has("amount") ? num(r, "amount") : num(r, "count") * num(r, "phi");
            double withDiscountAndTax = amount - num(r, "discount") + num(r, "tax");
            JsonObject row = new JsonObject();
            row.addProperty("dFac_Row", details.size() + 1);
            row.addProperty("lots_LCode", String.valueOf((long) num(r, "lots_LCode")));
            row.addProperty("lots_Name", product == null ? "" : str(product, "lots_Name"));
            row.addProperty("unit_Desc", product == null ? "" : str(product, "unit_DescG"));
            row.addProperty("dFac_Count", number(num(r, "count")));
            row.addProperty("dFac_BonusCount", number(num(r, "bonus")));
            row.addProperty("dFac_Phi", number(num(r, "phi")));
            row.addProperty("dFac_Amount", number(amount));
            row.addProperty("dFac_Discount", number(num(r, "discount")));
            row.addProperty("dFac_Tax", number(num(r, "tax")));
            row.addProperty("dFac_AmountWDC", number(withDiscountAndTax));
            details.add(row);
            payable += withDiscountAndTax;
        }
        out.addProperty("hFac_Discount", number(num(doc, "hFac_Discount")));
        out.addProperty("hFac_Payable", number(payable - num(doc, "hFac_Discount")));
        out.add("details", details);
        return out;
    }

    /** A product in the ProductsData / BarcodeResultData shape: stock of one depot (0 or less, as the reader card sends -1: all), stock per depot, prices. */
    private JsonObject lot(JsonObject p, int wrhsCode, String barcode) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"lots_Code", "lots_LCode", "lots_Name", "unit_CodeG", "unit_DescG", "unit_CodeL",
                "unit_DescL", "lots_Cm", "lots_Phi", "lots_Award", "lots_BuyPrice", "exchange_Name", "lots_AllowDecimal"})
            out.add(key, p.get(key));
        JsonArray barcodes = p.getAsJsonArray("barcodes");
        out.addProperty("lots_Barcode", barcode != null ? barcode : barcodes.size() > 0 ? barcodes.get(0).getAsString() : "");
        String unitTotal = str(p, "unit_DescL").isEmpty() ? str(p, "unit_DescG") : str(p, "unit_DescL");
        out.addProperty("unit_Desc_Total", unitTotal);
        double cm = num(p, "lots_Cm"), countG = 0, countL = 0;
        JsonArray inventory = new JsonArray();
        for (JsonElement s : p.getAsJsonArray("stock")) {
            JsonObject depot = new JsonObject();
            depot.add("wrhs_Code", s.getAsJsonObject().get("wrhs_Code"));
            depot.addProperty("wrhs_Name", str(warehouse((int) num(s, "wrhs_Code")), "wrhs_Name"));
            depot.addProperty("lots_CountG", number(num(s, "countG")));
            depot.addProperty("lots_CountL", number(num(s, "countL")));
            depot.addProperty("lots_Count_TotalL", number(num(s, "countG") * cm + num(s, "countL")));
            depot.addProperty("lots_Cm", number(cm));
            depot.addProperty("unit_DescG", str(p, "unit_DescG"));
            depot.addProperty("unit_DescL", str(p, "unit_DescL"));
            depot.addProperty("unit_Desc_Total", unitTotal);
            inventory.add(depot);
            if (wrhsCode <= 0 || wrhsCode == num(s, "wrhs_Code")) {
                countG += num(s, "countG");
                countL += num(s, "countL");
            }
        }
        out.addProperty("lots_CountG", number(countG));
        out.addProperty("lots_CountL", number(countL));
        out.addProperty("lots_Count_TotalL", number(countG * cm + countL));
        for (int i = 0; i < 5; i++) {
            out.add("defPrice" + (i + 1), p.getAsJsonArray("defPrices").get(i));
            out.add("secPrice" + (i + 1), p.getAsJsonArray("secPrices").get(i));
        }
        out.add("depotInventory", inventory);
        return out;
    }

    /** One lot of a road bill in the RoadBillsDetails.Data shape. */
    private JsonObject roadBillLot(JsonElement lot) {
        JsonObject product = product(num(lot, "lots_LCode"));
        double cm = Math.max(1, num(product, "lots_Cm"));
        JsonObject out = new JsonObject();
        out.add("lots_Code", lot.getAsJsonObject().get("lots_LCode"));
        out.add("lots_Name", product.get("lots_Name"));
        out.add("mlot_Name", product.get("mlot_Name"));
        out.add("lots_Cm", product.get("lots_Cm"));
        out.addProperty("lots_Weight", number(num(product, "weight") * (num(lot, "big") + num(lot, "short") / cm)));
        out.addProperty("dfac_AllCountBig", number(num(lot, "big")));
        out.addProperty("dFac_AllCountShort", number(num(lot, "short")));
        return out;
    }

    private JsonObject product(double lCode) {
        for (JsonElement p : data.getAsJsonArray("products"))
            if (num(p, "lots_LCode") == lCode)
                return p.getAsJsonObject();
        return null;
    }

    private JsonObject warehouse(int code) {
        for (JsonElement w : data.getAsJsonArray("warehouses"))
            if (num(w, "wrhs_Code") == code)
                return w.getAsJsonObject();
        return null;
    }

    private static JsonObject answer(boolean success, String message, JsonElement payload) {
        JsonObject out = new JsonObject();
        out.addProperty("success", success);
        out.addProperty("message", message);
        out.add("data", payload == null ? JsonNull.INSTANCE : payload);
        return out;
    }

    private static double num(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsDouble();
    }

    private static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static boolean bool(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    /** Whole numbers go out without ".0", so the app's int and long fields read them. */
    private static Number number(double d) {
        return d == Math.rint(d) ? (Number) (long) d : (Number) d;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }
}

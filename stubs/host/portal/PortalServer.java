// Stands in for the portal's API server (the payments back end behind api/...), a host that is not here.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers each path of the app's ApiService on 127.0.0.1, from portal-data.json (servers, banks,
 * favourite banks, users by token, mini statement rows by Aadhaar, transactions) and from what it
 * keeps: two-factor state, new AEPS transactions, micro ATM references and callbacks. Each instance
 * starts from the data file again.
 */
public class PortalServer {

    private static final String[] ONBOARDING_REQUIRED = {"merchantRefId", "firstName", "lastName", "dob",
            "aadhaarNo", "panNo", "email", "mobileNo", "shopName", "address1", "address2", "pincode",
            "stateId", "districtId", "pidData"};
    private static final String AEPS_SERVICE_ID = "2";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final JsonObject data;
    private final JsonObject users;
    private final JsonObject transactions;
    private final JsonObject statements;
    private final Set<String> twoFactorDone = new HashSet<>();
    private final Map<String, String> lastBodies = new HashMap<>();
    private final List<String> matmReferences = new ArrayList<>();
    private final List<String> matmCallbacks = new ArrayList<>();
    private int seq;

    private PortalServer(int port) throws IOException {
        try (InputStream in = PortalServer.class.getResourceAsStream("portal-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        users = data.getAsJsonObject("users");
        transactions = data.getAsJsonObject("transactions");
        statements = data.getAsJsonObject("statements");
        for (Map.Entry<String, JsonElement> user : users.entrySet()) {
            if (user.getValue().getAsJsonObject().get("two_factor_done").getAsBoolean()) {
                twoFactorDone.add(user.getKey());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PortalServer start(int port) throws IOException {
        return new PortalServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The raw body last posted to a path such as "api/aeps/process", or null. */
    public synchronized String lastBody(String path) {
        return lastBodies.get(path);
    }

    /** The last form-encoded body posted to a path, decoded. */
    public synchronized Map<String, String> lastForm(String path) {
        return lastBodies.containsKey(path) ? form(lastBodies.get(path)) : null;
    }

    public synchronized List<String> matmReferences() {
        return new ArrayList<>(matmReferences);
    }

    /** The bodies posted to api/matm/callback, in order. */
    public synchronized List<String> matmCallbacks() {
        return new ArrayList<>(matmCallbacks);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) buffer.write(chunk, 0, n);
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        lastBodies.put(path, body);

        int code = 200;
        JsonElement out;
        try {
            switch (path) {
                case "api/aeps/get-server-list":
                case "api/aeps/get-bank-list":
                case "api/aeps/get-user-fab-bank-list":
                    // An unknown token gets no list: 401, which the app reads as an empty one.
                    if (!known(str(json(body), "token"))) {
                        code = 401;
                        out = message("Invalid token");
                    } else {
                        out = data.get(path.equals("api/aeps/get-server-list") ? "servers"
                                : path.equals("api/aeps/get-bank-list") ? "banks" : "fav_banks");
                    }
                    break;
                case "api/aeps/get-onboarding-data":
                    out = onboardingPrefill(form(body).get("token"));
                    break;
                case "api/aeps/onboarding-data":
                    out = onboarding(form(body));
                    break;
                case "api/aeps/get-two-factor-auth-data":
                    out = twoFactorState(form(body).get("token"));
                    break;
                case "api/aeps/two-factor-data":
                    out = twoFactor(form(body));
                    break;
                case "api/aeps/process":
                    out = aepsProcess(json(body));
                    break;
                case "api/user/get-txn-details-by-id":
                    out = txnDetails(json(body));
                    break;
                case "api/transaction/check-status":
                    out = checkStatus(json(body));
                    break;
                case "api/matm/index":
                    out = matm(json(body));
                    break;
                case "api/matm/callback":
                    matmCallbacks.add(body);
                    out = coded(1, "Success", "Callback received");
                    break;
                default:
                    code = 404;
                    out = message("No such path: " + path);
            }
        } catch (RuntimeException e) {
            code = 400;
            out = message("Bad request: " + e.getMessage());
        }

        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject onboardingPrefill(String token) {
        if (!known(token)) return result(false, "Invalid token");
        JsonObject out = result(true, "Onboarding data");
        out.add("data", user(token).get("onboarding"));
        return out;
    }

    private JsonObject onboarding(Map<String, String> form) {
        if (!known(form.get("token"))) return result(false, "Invalid token");
        for (String field : ONBOARDING_REQUIRED) {
            if (blank(form.get(field))) return result(false, field + " is required");
        }
        return result(true, "Onboarding request submitted for " + form.get("merchantRefId"));
    }

    private JsonObject twoFactorState(String token) {
        if (!known(token)) return result(false, "Invalid token");
        JsonObject state = new JsonObject();
        state.addProperty("2fa_status", twoFactorDone.contains(token));
        if (!twoFactorDone.contains(token)) {
            state.addProperty("user_name", str(user(token), "user_name"));
            state.addProperty("aadhaar_no", str(user(token), "aadhaar_no"));
        }
        JsonObject out = result(true, "Two factor status");
        out.add("data", state);
        return out;
    }

    private JsonObject twoFactor(Map<String, String> form) {
        String token = form.get("token");
        if (!known(token)) return result(false, "Invalid token");
        if (!str(user(token), "aadhaar_no").equals(String.valueOf(form.get("aadhaar_number")).trim())) {
            return result(false, "Aadhaar number does not match the agent's");
        }
        for (String field : new String[]{"latitude", "longitude", "pidData"}) {
            if (blank(form.get(field))) return result(false, field + " is required");
        }
        twoFactorDone.add(token);
        return result(true, "Two factor authentication successful");
    }

    private JsonObject aepsProcess(JsonObject req) {
        String type = str(req, "transaction_type");
        String mobile = str(req, "mobile");
        String aadhaar = str(req, "aadhaar");
        String amount = str(req, "amount");
        String bankName = null;
        for (JsonElement bank : data.getAsJsonArray("banks")) {
            if (str(bank.getAsJsonObject(), "bank_id").equals(str(req, "bank_iin"))) {
                bankName = str(bank.getAsJsonObject(), "bank_name");
            }
        }
        String typeName = typeName(type);
        boolean movesMoney = type.equals("CW") || type.equals("M");
        String refusal = !known(str(req, "token")) ? "Invalid token"
                : typeName == null ? "Invalid transaction type"
                : !mobile.matches("\\d{10}") ? "Invalid mobile number"
                : !aadhaar.matches("\\d{12}") ? "Invalid Aadhaar number"
                : bankName == null ? "Invalid bank"
                : str(req, "pid_data").isEmpty() ? "Fingerprint data is required"
                : movesMoney && !positive(amount) ? "Invalid amount" : null;
        if (refusal != null) return coded(0, "Failed", refusal);

        String txnId = String.format("AEPS%04d", ++seq);
        JsonArray ledger = statements.has(aadhaar) ? statements.getAsJsonArray(aadhaar) : new JsonArray();
        statements.add(aadhaar, ledger);
        if (movesMoney) {
            JsonObject row = new JsonObject();
            row.addProperty("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
            row.addProperty("narration", "AEPS " + typeName + " " + txnId);
            row.addProperty("type", "Dr");
            row.addProperty("amount", amount);
            ledger.add(row);
        }

        Map<String, String> params = new LinkedHashMap<>();
        params.put("Transaction Type", typeName);
        params.put("Bank", bankName);
        params.put("Aadhaar", "XXXXXXXX" + aadhaar.substring(8));
        params.put("Mobile", mobile);
        JsonObject txn = new JsonObject();
        txn.addProperty("status", "Success");
        txn.addProperty("txn_id", txnId);
        txn.addProperty("service_id", AEPS_SERVICE_ID);
        txn.addProperty("amount", movesMoney ? amount : "0");
        txn.addProperty("amount_visiblity", movesMoney);
        txn.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        txn.add("params", gson.toJsonTree(params));
        if (type.equals("MS")) {
            JsonArray rows = new JsonArray();
            for (int i = Math.max(0, ledger.size() - 5); i < ledger.size(); i++) rows.add(ledger.get(i));
            txn.add("mini_statements", rows);
        }
        transactions.add(txnId, txn);

        JsonObject out = coded(1, "Success", typeName + " successful");
        JsonObject ids = new JsonObject();
        ids.addProperty("txn_id", txnId);
        ids.addProperty("service_id", AEPS_SERVICE_ID);
        out.add("data", ids);
        return out;
    }

    private JsonObject txnDetails(JsonObject req) {
        String txnId = str(req, "txn_id");
        if (!known(str(req, "token"))) return result(false, "Invalid token");
        if (!transactions.has(txnId)) return result(false, "Transaction " + txnId + " not found");
        JsonObject out = result(true, transactions.get(txnId).isJsonNull() ? "No details for this transaction" : "Transaction details");
        out.add("data", transactions.get(txnId));
        return out;
    }

    private JsonObject checkStatus(JsonObject req) {
        String txnId = str(req, "txn_id");
        JsonObject out;
        if (!known(str(req, "token"))) {
            out = result(false, "Invalid token");
        } else if (!transactions.has(txnId) || transactions.get(txnId).isJsonNull()) {
            out = result(false, "No details for transaction " + txnId);
        } else {
            String status = str(transactions.getAsJsonObject(txnId), "status");
            out = result(true, "Transaction " + txnId + " is " + status);
            out.addProperty("status", status);
            return out;
        }
        out.addProperty("status", "Failed");
        return out;
    }

    private JsonObject matm(JsonObject req) {
        String type = str(req, "transaction_type");
        String refusal = str(req, "token").isEmpty() ? "token is required"
                : !known(str(req, "token")) ? "Invalid token"
                : str(req, "mobile").isEmpty() ? "Mobile number is required"
                : !type.equals("ATMCW") && !type.equals("ATMBE") ? "Invalid transaction type"
                : type.equals("ATMCW") && !positive(str(req, "amount")) ? "Amount is required for a withdrawal"
                : null;
        if (refusal != null) return coded(0, "Failed", refusal);
        matmReferences.add(str(req, "reference_number"));
        return coded(1, "Success", "Transaction registered: " + str(req, "reference_number"));
    }

    private static String typeName(String type) {
        switch (type) {
            case "CW": return "Cash Withdrawal";
            case "BE": return "Balance Enquiry";
            case "MS": return "Mini Statement";
            case "M": return "Aadhaar Pay";
            default: return null;
        }
    }

    private static boolean positive(String amount) {
        try {
            return Double.parseDouble(amount.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean known(String token) {
        return token != null && users.has(token);
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private JsonObject user(String token) {
        return users.getAsJsonObject(token);
    }

    private static JsonObject message(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject result(boolean success, String message) {
        JsonObject out = message(message);
        out.addProperty("success", success);
        return out;
    }

    /** The answer shape of api/aeps/process and api/matm/*. */
    private static JsonObject coded(int responseCode, String status, String message) {
        JsonObject out = message(message);
        out.addProperty("response_code", responseCode);
        out.addProperty("status", status);
        return out;
    }

    /** A member of a JSON object as text; "" when absent or null. */
    private static String str(JsonObject obj, String key) {
        JsonElement e = obj.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return Collections.unmodifiableMap(map);
    }
}

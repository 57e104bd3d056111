// Stand-in for the shop's server, used for runs and tests: the shop's state (catalogue, accounts, carts, orders,
// autoships, pets, addresses) kept in memory, seeded from seed.json, and one method per API call of the app.
package backend;

import backend.ShopServer.ApiError;
import backend.ShopServer.Req;
import com.google.gson.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

final class Shop {
    static final String CART_HEADER = "-41642536805379", AMOUNT_TYPE = "-44833697506307", SORT_DISCOUNT = "-42119278175235", SORT_PRICE = "-42132163077123";
    static final String[] STATUS_STEPS = {"-50790817145859", "-50679147996163", "-50700622832643", "-52680602756099", "-52740732298243"};
    static final String[] TRACKING = {"order_at", "processed", "delivering", "delivering", "delivered"};
    static final String[] PAY_RESULT = {"-11070959592451", "-13089594221571", "-13149723763715", "-12986515006467"};
    // What the checkout's promotion field holds while no code is typed (its initial and its reset text).
    static final Set<String> NO_CODE = Set.of("-34946682790915", "-34723344491523");
    static final String PAY_ORDER_ID = "-13033759646723", PAY_STATUS = "-13042349581315", PAY_ERROR = "-12857665987587";
    // The list's category and brand go into the filter map under these keys (ApiRepository.fetchProducts).
    static final Set<String> CATEGORY_KEYS = Set.of("-42394156082179", "-42424220853251", "-42205177521155", "-42235242292227", "categories", "category_id");
    static final Set<String> BRAND_KEYS = Set.of("-42265307063299", "-42308256736259", "-42067738567683", "-42076328502275", "brand", "brand_id");
    static final Set<String> COLOR_KEYS = Set.of("color");
    static final String VALUE_SEPARATORS = "-42454285624323|-42316846670851|-30419787260931|,";
    static final Map<String, String> ATTRIBUTES = Map.of("made_in", "made_in", "lifestage", "lifestage", "speciallDite", "special_dite",
            "BreedSize", "breed_size", "FoodForm", "food_form", "special_dite", "special_dite", "breed_size", "breed_size", "food_form", "food_form");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    record Media(String type, byte[] bytes) {}
    record Pending(Account account, JsonObject checkout, JsonObject autoship) {}

    static final class Account {
        String id, password, facebook;
        JsonObject user;
        final Map<String, JsonObject> cart = new LinkedHashMap<>();
        final Set<String> favourites = new LinkedHashSet<>(), notify = new LinkedHashSet<>(), devices = new LinkedHashSet<>();
        final List<JsonObject> addresses = new ArrayList<>(), pets = new ArrayList<>(), orders = new ArrayList<>();
        final Map<Integer, JsonObject> autoships = new LinkedHashMap<>();
        final Map<Integer, Map<String, Integer>> autoshipItems = new HashMap<>();
    }

    private final String root;
    private final long stepMillis = Long.getLong("pawsket.server.orderStepSeconds", 300) * 1000;
    private final JsonObject config, pages;
    private final JsonArray sliders, species, paymentMethods, timeSections, categories;
    private final Map<Integer, JsonObject> districts = new LinkedHashMap<>();
    private final Map<String, JsonObject> cats = new HashMap<>(), brands = new LinkedHashMap<>(), products = new LinkedHashMap<>(), promotions = new HashMap<>();
    private final Map<String, String> catParent = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, List<JsonObject>> reviews = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Media> media = new HashMap<>();
    private final Map<String, Pending> payments = new HashMap<>();
    private final Set<String> anonymousDevices = new LinkedHashSet<>();
    private final List<JsonObject> collections;
    private int nextId = 1000;

    Shop(String root, String seedText) {
        this.root = root;
        JsonObject seed = JsonParser.parseString(seedText).getAsJsonObject();
        config = seed.getAsJsonObject("configuration");
        pages = seed.getAsJsonObject("pages");
        sliders = seed.getAsJsonArray("sliders");
        species = seed.getAsJsonArray("pet_species");
        paymentMethods = seed.getAsJsonArray("payment_methods");
        timeSections = seed.getAsJsonArray("time_sections");
        categories = seed.getAsJsonArray("categories");
        for (JsonObject city : objects(seed.getAsJsonArray("districts"))) {
            city.addProperty("parent_id", 0);
            districts.put(i(city, "id", 0), city);
            for (JsonObject sub : objects(city.getAsJsonArray("sub_districts"))) {
                sub.addProperty("parent_id", i(city, "id", 0));
                for (String k : List.of("shipping_rate", "shipping_rule", "delivery_estimate")) if (!sub.has(k)) sub.add(k, city.get(k));
                districts.put(i(sub, "id", 0), sub);
            }
        }
        indexCategories(categories, null);
        for (JsonObject b : objects(seed.getAsJsonArray("brands"))) brands.put(s(b, "id"), b);
        for (JsonObject p : objects(seed.getAsJsonArray("products"))) {
            String id = s(p, "id");
            reviews.put(id, p.has("reviews") ? objects(p.remove("reviews").getAsJsonArray()) : new ArrayList<>());
            products.put(id, p);
            if (!p.has("variants_products")) continue;
            JsonArray ids = new JsonArray();
            for (JsonObject v : objects(p.getAsJsonArray("variants_products"))) {
                for (String k : List.of("category_id", "brand_id", "description", "uom", "images", "made_in", "lifestage", "breed_size", "food_form", "special_dite"))
                    if (!v.has(k) && p.has(k)) v.add(k, p.get(k).deepCopy());
                v.addProperty("parent_variant_id", Integer.parseInt(id));
                products.put(s(v, "id"), v);
                ids.add(s(v, "id"));
            }
            p.add("variants_products", ids);
            p.addProperty("has_variants", true);
        }
        collections = objects(seed.getAsJsonArray("collections"));
        collections.sort(Comparator.comparingInt(c -> i(c, "sortno", 0)));
        for (JsonObject p : objects(seed.getAsJsonArray("promotions"))) promotions.put(s(p, "code").toUpperCase(Locale.ROOT), p);
        for (JsonObject u : objects(seed.getAsJsonArray("users"))) {
            Account a = newAccount(u, s(u, "password"));
            for (JsonObject addr : objects(u.getAsJsonArray("addresses"))) a.addresses.add(address(addr, String.valueOf(nextId++)));
            texts(u.has("favourites") ? u.getAsJsonArray("favourites") : new JsonArray()).forEach(a.favourites::add);
            for (JsonObject pet : objects(u.getAsJsonArray("pets"))) a.pets.add(pet(pet, null, nextId++));
        }
    }

    private void indexCategories(JsonArray list, String parent) {
        for (JsonObject c : objects(list)) {
            cats.put(s(c, "id"), c);
            c.addProperty("hasSubCategories", c.has("sub_categories") && c.getAsJsonArray("sub_categories").size() > 0);
            if (parent != null) catParent.put(s(c, "id"), parent);
            indexCategories(c.getAsJsonArray("sub_categories"), s(c, "id"));
        }
    }

    // ---- JSON and text helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : v instanceof Number n ? new JsonPrimitive(n)
                : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(v.toString());
    }

    static List<JsonObject> objects(JsonArray a) {
        return a == null ? new ArrayList<>() : StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    static JsonArray array(Stream<? extends JsonElement> items) { return items.collect(JsonArray::new, JsonArray::add, JsonArray::addAll); }
    static Stream<String> texts(JsonArray a) { return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsString); }

    static String s(JsonObject o, String k) { JsonElement e = o == null ? null : o.get(k); return e == null || !e.isJsonPrimitive() ? null : e.getAsString(); }
    static int i(JsonObject o, String k, int def) { return s(o, k) == null || s(o, k).isBlank() ? def : (int) Double.parseDouble(s(o, k)); }
    static double d(JsonObject o, String k) { return s(o, k) == null || s(o, k).isBlank() ? 0 : Double.parseDouble(s(o, k)); }
    static boolean flag(JsonObject o, String k) { return o.has(k) && o.get(k).getAsBoolean(); }
    static double money(double v) { return Math.round(v * 100) / 100.0; }
    static String need(JsonObject o, String k) { if (s(o, k) == null || s(o, k).isBlank()) throw new ApiError(422, k + " is required"); return s(o, k).trim(); }
    static JsonObject find(JsonArray a, int id) { return objects(a).stream().filter(o -> i(o, "id", -1) == id).findFirst().orElse(null); }

    static LocalDate date(String text) {
        try {
            return text == null || text.length() < 10 ? null : LocalDate.parse(text.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JsonObject message(String text, Object data) { return obj("message", text, "data", data); }
    static String json(JsonElement e) { return GSON.toJson(e); }
    static String esc(String t) { return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    // ---- accounts and profile

    private Account user(Req r) {
        Account a = userOrNull(r);
        if (a == null) throw new ApiError(401, "sign in required: missing or unknown bearer token");
        return a;
    }

    private Account userOrNull(Req r) { return r.token == null || !tokens.containsKey(r.token) ? null : accounts.get(tokens.get(r.token)); }
    private Account byEmail(String email) { return accounts.values().stream().filter(a -> email.equalsIgnoreCase(s(a.user, "email"))).findFirst().orElse(null); }

    private static void setName(JsonObject u, String name) {
        u.addProperty("name", name);
        u.addProperty("first_name", name.split(" ")[0]);
        u.addProperty("last_name", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
    }

    private Account newAccount(JsonObject b, String password) {
        Account a = new Account();
        a.id = String.valueOf(nextId++);
        a.password = password;
        a.user = obj("id", a.id, "email", s(b, "email"), "phone", s(b, "phone"), "image", s(b, "image"), "birthday", s(b, "birthday"),
                "gender", s(b, "gender"), "has_fake_email", flag(b, "has_fake_email"));
        String name = s(b, "name") != null ? s(b, "name") : ((s(b, "first_name") == null ? "" : s(b, "first_name")) + " " + (s(b, "last_name") == null ? "" : s(b, "last_name"))).trim();
        setName(a.user, name);
        accounts.put(a.id, a);
        return a;
    }

    private JsonObject userJson(Account a, String token) {
        JsonObject o = a.user.deepCopy();
        o.add("addresses", array(a.addresses.stream().map(JsonObject::deepCopy)));
        if (token != null) o.addProperty("access_token", token);
        return o;
    }

    private JsonObject signIn(Account a) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, a.id);
        return userJson(a, token);
    }

    private String freeEmail(String email, Account self) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(422, "email address is not valid");
        if (byEmail(email) != null && byEmail(email) != self) throw new ApiError(409, "an account with this email already exists");
        return email;
    }

    private static String checkPassword(String password) {
        if (password.length() < 6) throw new ApiError(422, "password must have at least 6 characters");
        return password;
    }

    JsonElement signup(Req r) {
        JsonObject b = r.obj();
        freeEmail(need(b, "email"), null);
        return signIn(newAccount(b, checkPassword(need(b, "password"))));
    }

    JsonElement login(Req r) {
        Account a = byEmail(need(r.obj(), "email"));
        if (a == null || a.password == null || !a.password.equals(need(r.obj(), "password"))) throw new ApiError(401, "wrong email or password");
        return signIn(a);
    }

    JsonElement loginWithFacebook(Req r) {
        String token = need(r.obj(), "-41333299160067"), key = Integer.toHexString(token.hashCode());
        Account a = accounts.values().stream().filter(x -> token.equals(x.facebook)).findFirst().orElse(null);
        if (a == null) {
            a = newAccount(obj("name", "Facebook user " + key, "email", "fb-" + key + "@facebook.invalid", "has_fake_email", true), null);
            a.facebook = token;
        }
        return signIn(a);
    }

    JsonElement resetPassword(Req r) {
        if (byEmail(need(r.obj(), "-40826493019139")) == null) throw new ApiError(404, "no account with this email");
        return obj("message", "a link to reset the password has been sent");
    }

    JsonElement profile(Req r) { return userJson(user(r), r.token); }

    JsonElement updateProfile(Req r) {
        Account a = user(r);
        JsonObject b = r.obj();
        if (s(b, "name") != null) setName(a.user, need(b, "name"));
        for (String k : List.of("phone", "birthday", "gender")) if (s(b, k) != null) a.user.addProperty(k, s(b, k));
        if (s(b, "email") != null && !s(b, "email").equalsIgnoreCase(s(a.user, "email"))) {
            a.user.addProperty("email", freeEmail(s(b, "email"), a));
            a.user.addProperty("has_fake_email", false);
        }
        if (s(b, "image") != null) a.user.addProperty("image", storeImage("user-" + a.id, s(b, "image")));
        return userJson(a, r.token);
    }

    JsonElement changeEmail(Req r) {
        Account a = user(r);
        String email = freeEmail(need(r.obj(), "-41217335043075"), a);
        if (s(r.obj(), "-41002586678275") != null && !email.equalsIgnoreCase(s(r.obj(), "-41002586678275"))) throw new ApiError(422, "the email addresses do not match");
        a.user.addProperty("email", email);
        a.user.addProperty("has_fake_email", false);
        return obj("message", "email changed");
    }

    JsonElement changePassword(Req r) {
        Account a = user(r);
        JsonObject b = r.obj();
        if (a.password != null && !a.password.equals(s(b, "old_password"))) throw new ApiError(422, "old password is wrong");
        String next = checkPassword(need(b, "new_password"));
        if (s(b, "confirm_password") != null && !next.equals(s(b, "confirm_password"))) throw new ApiError(422, "passwords do not match");
        a.password = next;
        return obj("message", "password changed");
    }

    JsonElement deviceToken(Req r) {
        Account a = userOrNull(r);
        (a == null ? anonymousDevices : a.devices).add(s(r.obj(), "-36256647816195") + "/" + s(r.obj(), "-36226583045123"));
        return obj("message", "device registered");
    }

    // ---- catalogue

    JsonElement districts(Req r) { return array(districts.values().stream().map(JsonObject::deepCopy)); }
    JsonElement configuration(Req r) { return config.deepCopy(); }
    JsonElement sliders(Req r) { return sliders.deepCopy(); }
    JsonElement categoryTree(Req r) { return categories.deepCopy(); }
    JsonElement petSpecies(Req r) { return species.deepCopy(); }
    private Stream<JsonObject> listed() { return products.values().stream().filter(p -> !p.has("parent_variant_id")); }
    private boolean inCategory(JsonObject p, String cat) { return cat == null || cat.equals(s(p, "category_id")) || cat.equals(catParent.get(s(p, "category_id"))); }

    private JsonObject product(String id) {
        if (id == null || !products.containsKey(id)) throw new ApiError(404, "product " + id + " not found");
        return products.get(id);
    }

    private JsonObject catRef(JsonObject c) { return obj("id", s(c, "id"), "name", s(c, "name"), "code", s(c, "code"), "icon", s(c, "icon")); }

    private JsonObject productJson(JsonObject p, Account a) {
        JsonObject o = p.deepCopy(), sub = cats.get(s(p, "category_id")), brand = brands.get(s(p, "brand_id"));
        o.remove("category_id");
        o.remove("color");
        String id = s(p, "id");
        if (sub != null) o.add("sub_cat", catRef(sub));
        if (sub != null) o.add("main_cat", catRef(cats.get(catParent.getOrDefault(s(sub, "id"), s(sub, "id")))));
        if (brand != null) o.addProperty("brand", s(brand, "name"));
        if (brand != null) o.add("brand_value", obj("id", s(brand, "id"), "name", s(brand, "name"), "logo", s(brand, "logo")));
        double price = d(p, "standard_rate"), old = d(p, "old_price");
        o.addProperty("total_price", price);
        if (old > price) o.addProperty("standard_rate", old);
        if (old > price) o.add("discount", obj("item_price_id", Integer.parseInt(id), "discounted_rate", price,
                "discount_tag", Math.round(100 - 100 * price / old) + "%", "discount_rule", "price cut"));
        o.addProperty("favourite", a != null && a.favourites.contains(id));
        o.addProperty("qty", a != null && a.cart.containsKey(id) ? i(a.cart.get(id), "qty", 0) : 0);
        if (p.has("variants_products")) {
            List<JsonObject> variants = texts(p.getAsJsonArray("variants_products")).map(products::get).collect(Collectors.toList());
            o.add("variants_products", array(variants.stream().map(v -> productJson(v, a))));
            o.addProperty("stock_qty", variants.stream().mapToInt(v -> i(v, "stock_qty", 0)).sum());
        }
        return o;
    }

    private Set<String> colours(JsonObject p) {
        Set<String> out = new HashSet<>();
        if (s(p, "color") != null) out.add(s(p, "color").toLowerCase(Locale.ROOT));
        for (JsonObject type : objects(p.getAsJsonArray("variants")))
            if (flag(type, "is_color")) for (JsonObject v : objects(type.getAsJsonArray("values"))) out.add(s(v, "value").toLowerCase(Locale.ROOT));
        return out;
    }

    private static Set<String> values(String text) {
        // A hidden id's decimal text (an app default whose real text is not known here) names nothing: it is left out.
        return text == null ? Set.of() : Stream.of(text.split(VALUE_SEPARATORS)).map(v -> v.trim().toLowerCase(Locale.ROOT))
                .filter(v -> !v.isEmpty() && !v.matches("-\\d{9,}")).collect(Collectors.toSet());
    }

    private JsonObject collectionJson(String id, String name, String image, int sortno, Stream<JsonObject> items, Account a) {
        JsonArray list = array(items.map(p -> productJson(p, a)));
        return obj("id", id, "name", name, "image", image, "sortno", sortno, "count", list.size(), "total_page_count", 1, "items", list);
    }

    private JsonObject collectionJson(JsonObject c, Account a, Predicate<JsonObject> filter) {
        return collectionJson(s(c, "id"), s(c, "name"), s(c, "image"), i(c, "sortno", 0),
                texts(c.getAsJsonArray("product_ids")).map(products::get).filter(p -> p != null && filter.test(p)), a);
    }

    JsonElement homeCollections(Req r) { return array(collections.stream().map(c -> collectionJson(c, userOrNull(r), p -> true))); }

    JsonElement recommendedForPets(Req r) {
        String asked = r.q("category_id");
        // The app sends its pet's id here: that pet's species picks the category (Dog -> Dogs).
        JsonObject pet = cats.containsKey(asked) || userOrNull(r) == null ? null
                : userOrNull(r).pets.stream().filter(p -> String.valueOf(i(p, "pet_id", 0)).equals(asked)).findFirst().orElse(null);
        String kind = pet == null ? null : s(find(species, i(pet, "species_id", 0)), "name");
        String cat = kind == null ? asked : objects(categories).stream().filter(c -> s(c, "name").startsWith(kind)).map(c -> s(c, "id")).findFirst().orElse(asked);
        if (!cats.containsKey(cat)) throw new ApiError(404, "category " + cat + " not found");
        JsonArray out = array(collections.stream().map(c -> collectionJson(c, userOrNull(r), p -> inCategory(p, cat))).filter(c -> c.get("count").getAsInt() > 0));
        if (out.size() == 0) out.add(collectionJson(cat, s(cats.get(cat), "name"), null, 0, listed().filter(p -> inCategory(p, cat)), userOrNull(r)));
        return out;
    }

    JsonElement brands(Req r) {
        return array(brands.values().stream().filter(b -> listed().anyMatch(p -> s(b, "id").equals(s(p, "brand_id")) && inCategory(p, r.q("category_id"))))
                .map(b -> obj("id", s(b, "id"), "name", s(b, "name"), "logo", s(b, "logo"), "description", s(b, "description"))));
    }

    private JsonObject parent(JsonObject p) { return p.has("parent_variant_id") ? product(s(p, "parent_variant_id")) : p; }
    JsonElement productDetails(Req r) { return productJson(parent(product(r.q("id"))), userOrNull(r)); }

    JsonElement relatedProducts(Req r) {
        JsonObject p = parent(product(r.q("product_id")));
        String sub = s(p, "category_id");
        return array(listed().filter(o -> o != p && inCategory(o, catParent.getOrDefault(sub, sub))).sorted(Comparator.comparing(o -> sub.equals(s(o, "category_id")) ? 0 : 1))
                .limit(8).map(o -> productJson(o, userOrNull(r))));
    }

    JsonElement reviews(Req r) {
        List<JsonObject> list = reviews.get(s(parent(product(r.q("product_id"))), "id"));
        int take = Math.max(1, r.qi("take", 12)), page = Math.max(1, r.qi("skip", 1));
        JsonArray stars = array(Stream.of(5, 4, 3, 2, 1).map(n -> obj("rate", n, "count", list.stream().filter(v -> Math.round(d(v, "rate")) == n).count())));
        return obj("count", list.size(), "count_comment", list.stream().filter(v -> s(v, "comment") != null).count(),
                "count_star", money(list.stream().mapToDouble(v -> d(v, "rate")).average().orElse(0)), "total_page_count", (list.size() + take - 1) / take,
                "stars_count", stars, "data", array(list.stream().skip((long) (page - 1) * take).limit(take).map(JsonObject::deepCopy)));
    }

    JsonElement postReview(Req r) {
        Account a = user(r);
        JsonObject b = r.obj(), p = parent(product(need(b, "-3043665716227")));
        double rate = d(b, "-3099500291075");
        if (rate < 1 || rate > 5) throw new ApiError(422, "rate must be between 1 and 5");
        reviews.get(s(p, "id")).add(0, obj("id", nextId++, "user", obj("id", a.id, "name", s(a.user, "name")), "title", s(a.user, "name"),
                "comment", need(b, "-3112385192963"), "rate", rate, "country_id", 0, "created_at", LocalDateTime.now().format(STAMP)));
        return obj("message", "thank you for your review", "Status", "success");
    }

    JsonElement autocomplete(Req r) {
        String term = r.q("search") == null ? "" : r.q("search").trim().toLowerCase(Locale.ROOT);
        return array(listed().filter(p -> !term.isEmpty() && (s(p, "name") + " " + s(brands.get(s(p, "brand_id")), "name")).toLowerCase(Locale.ROOT).contains(term))
                .limit(10).map(p -> obj("id", s(p, "id"), "item_code", s(p, "item_code"), "name", s(p, "name"), "name_en", s(p, "name"), "name_ar", s(p, "name"))));
    }

    /** Products of a collection (if given) matching the keyword and the filter map: categories, brands, colours, attributes. */
    private Stream<JsonObject> matching(String collection, String keyword, Map<String, String> filters) {
        Stream<JsonObject> list = listed();
        if (collection != null) {
            JsonObject c = collections.stream().filter(o -> collection.equals(s(o, "id"))).findFirst().orElseThrow(() -> new ApiError(404, "collection " + collection + " not found"));
            Set<String> ids = texts(c.getAsJsonArray("product_ids")).collect(Collectors.toSet());
            list = list.filter(p -> ids.contains(s(p, "id")));
        }
        Set<String> words = values(keyword == null ? null : keyword.replace(' ', ','));
        if (!words.isEmpty())
            list = list.filter(p -> words.stream().allMatch(w -> (s(p, "name") + " " + s(brands.get(s(p, "brand_id")), "name")).toLowerCase(Locale.ROOT).contains(w)));
        for (Map.Entry<String, String> f : filters.entrySet()) {
            Set<String> wanted = values(f.getValue());
            String key = f.getKey();
            if (wanted.isEmpty()) continue;
            if (CATEGORY_KEYS.contains(key)) list = list.filter(p -> wanted.stream().anyMatch(c -> inCategory(p, c)));
            else if (BRAND_KEYS.contains(key)) list = list.filter(p -> wanted.contains(s(p, "brand_id")));
            else if (COLOR_KEYS.contains(key)) list = list.filter(p -> colours(p).stream().anyMatch(wanted::contains));
            else if (ATTRIBUTES.containsKey(key)) list = list.filter(p -> wanted.contains(String.valueOf(s(p, ATTRIBUTES.get(key))).toLowerCase(Locale.ROOT)));
        }
        return list;
    }

    // Query names as ApiInterface.getFilterOptions sends them: a collection, a category, a brand and a keyword.
    JsonElement filterOptions(Req r) {
        Map<String, String> filters = new HashMap<>();
        if (r.q("category_id") != null) filters.put("categories", r.q("category_id"));
        if (r.q("brand_id") != null) filters.put("brand", r.q("brand_id"));
        List<JsonObject> list = matching(r.q("collection_id"), r.q("search"), filters).collect(Collectors.toList());
        JsonObject out = obj("brand", array(list.stream().map(p -> brands.get(s(p, "brand_id"))).distinct().map(b -> obj("id", s(b, "id"), "name", s(b, "name")))),
                "categories", array(list.stream().map(p -> cats.get(s(p, "category_id"))).distinct().map(c -> obj("id", s(c, "id"), "name", s(c, "name")))));
        for (String key : List.of("made_in", "lifestage", "speciallDite", "BreedSize", "FoodForm"))
            out.add(key, array(list.stream().map(p -> s(p, ATTRIBUTES.get(key))).filter(Objects::nonNull).distinct().sorted().map(JsonPrimitive::new)));
        return out;
    }

    private static double discount(JsonObject p) { return d(p, "old_price") > 0 ? (d(p, "old_price") - d(p, "standard_rate")) / d(p, "old_price") : 0; }

    /**
     * Query names as ApiInterface.getProducts sends them. sort is SORT_PRICE or SORT_DISCOUNT; order is the app's
     * direction flag: for price 1 is high to low, for discount 0 is high to low.
     */
    JsonElement products(Req r) {
        Stream<JsonObject> list = matching(r.q("collection_id"), r.q("search"), r.query);
        String sort = String.valueOf(r.q("sort")), order = String.valueOf(r.q("order"));
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> d(p, "standard_rate")), byDiscount = Comparator.comparingDouble(Shop::discount);
        Comparator<JsonObject> by = sort.equals(SORT_PRICE) ? (order.equals("1") ? byPrice.reversed() : byPrice)
                : sort.equals(SORT_DISCOUNT) ? (order.equals("1") ? byDiscount : byDiscount.reversed()) : null;
        List<JsonObject> all = (by == null ? list : list.sorted(by)).collect(Collectors.toList());
        int size = Math.max(1, r.qi("page_size", 12)), page = Math.max(1, r.qi("page", 1));
        return obj("count", all.size(), "total_page_count", (all.size() + size - 1) / size,
                "data", array(all.stream().skip((long) (page - 1) * size).limit(size).map(p -> productJson(p, userOrNull(r)))));
    }

    // ---- favourites, cart, promotions, fees, time sections, payment methods

    JsonElement favourites(Req r) { Account a = user(r); return array(a.favourites.stream().map(id -> productJson(products.get(id), a))); }
    JsonElement addFavourite(Req r) { user(r).favourites.add(s(product(need(r.obj(), "-40719118836739")), "id")); return obj("message", "added to favourites"); }

    JsonElement deleteFavourite(Req r) {
        if (!user(r).favourites.remove(r.q("id"))) throw new ApiError(404, "product " + r.q("id") + " is not a favourite");
        return obj("message", "removed from favourites");
    }

    JsonElement userProducts(Req r) {
        Account a = user(r);
        return array(a.orders.stream().flatMap(o -> objects(o.getAsJsonArray("cart")).stream()).map(c -> s(c, "id")).distinct().map(id -> productJson(products.get(id), a)));
    }

    private JsonArray cartJson(Account a) {
        return array(a.cart.values().stream().map(c -> {
            JsonObject p = productJson(products.get(s(c, "id")), a);
            p.addProperty("total_price", money(d(p, "total_price") * i(c, "qty", 0)));
            p.add("is_autoship", c.get("is_autoship"));
            p.add("autoship_times", c.get("autoship_times"));
            return p;
        }));
    }

    JsonElement cart(Req r) {
        Account a = user(r);
        r.headers.put(CART_HEADER, serverTime());
        return cartJson(a);
    }

    private List<JsonObject> items(Req r) {
        if (!r.body.isJsonArray()) throw new ApiError(400, "a JSON array of products is expected");
        return objects(r.body.getAsJsonArray());
    }

    private JsonObject buyable(String id) {
        JsonObject p = product(id);
        if (p.has("variants_products")) throw new ApiError(422, "choose a variant of " + s(p, "name"));
        return p;
    }

    JsonElement addToCart(Req r) {
        Account a = user(r);
        for (JsonObject c : items(r)) {
            JsonObject p = buyable(need(c, "id"));
            if (i(c, "qty", 0) < 0 || i(c, "qty", 0) > 12) throw new ApiError(422, "quantity must be between 0 and 12");
            if (i(c, "qty", 0) > i(p, "stock_qty", 0)) throw new ApiError(409, "only " + i(p, "stock_qty", 0) + " of " + s(p, "name") + " in stock");
        }
        for (JsonObject c : items(r)) if (i(c, "qty", 0) == 0) a.cart.remove(s(c, "id")); else a.cart.put(s(c, "id"), c.deepCopy());
        return cartJson(a);
    }

    private JsonObject promotion(String code, double total) {
        JsonObject p = promotions.get(code.trim().toUpperCase(Locale.ROOT));
        if (p == null) throw new ApiError(404, "promotion code " + code + " is not valid");
        if (total < d(p, "min_total")) throw new ApiError(422, "the cart total must be at least " + d(p, "min_total") + " for this code");
        JsonObject out = p.deepCopy();
        out.remove("min_total");
        out.addProperty("discount_amount", money(AMOUNT_TYPE.equals(s(p, "discount_type")) ? Math.min(total, d(p, "discount_rate")) : total * d(p, "discount_rate") / 100));
        return out;
    }

    JsonElement validatePromotion(Req r) {
        List<JsonObject> items = objects(r.obj().getAsJsonArray("cartProducts"));
        if (items.isEmpty() && userOrNull(r) != null) items = new ArrayList<>(userOrNull(r).cart.values());
        return promotion(need(r.obj(), "code"), items.stream().mapToDouble(c -> d(product(s(c, "id")), "standard_rate") * i(c, "qty", 1)).sum());
    }

    JsonElement deliveryFees(Req r) {
        String id = r.q("district_id") != null ? r.q("district_id") : r.q("state_id");
        // The app sends the id of the customer's delivery address: its district sets the fee.
        Account a = userOrNull(r);
        if (a != null) for (JsonObject x : a.addresses) if (s(x, "address_id").equals(id)) id = String.valueOf(i(x, "district_id", 0));
        JsonObject d = id == null ? null : districts.get(Integer.parseInt(id));
        if (d == null) throw new ApiError(id == null ? 422 : 404, id == null ? "district_id is required" : "district " + id + " not found");
        return obj("shipping_rule", s(d, "shipping_rule"), "rate", d(d, "shipping_rate"), "delivery_estimate", s(d, "delivery_estimate"));
    }

    private long booked(LocalDate day, int section) {
        return accounts.values().stream().flatMap(a -> a.orders.stream()).filter(o -> i(o, "time_section_id", 0) == section && day.toString().equals(s(o, "_day"))).count();
    }

    JsonElement timeSections(Req r) {
        LocalDate day = Optional.ofNullable(date(r.q("zone_id"))).orElse(LocalDate.now());
        r.headers.put(CART_HEADER, serverTime());
        return array(objects(timeSections).stream().map(t -> obj("id", i(t, "id", 0), "name", s(t, "name"), "capacity", Math.max(0, i(t, "capacity", 0) - booked(day, i(t, "id", 0))))));
    }

    JsonElement paymentMethods(Req r) { r.headers.put(CART_HEADER, serverTime()); return paymentMethods.deepCopy(); }

    /** The server's clock as an HTTP date: the app reads it from the CART_HEADER response header to apply the order cut-off time. */
    static String serverTime() { return DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)); }

    private JsonObject paymentMethod(String code) {
        return objects(paymentMethods).stream().filter(m -> code != null && (code.equals(s(m, "id")) || code.equals(s(m, "key")))).findFirst()
                .orElseThrow(() -> new ApiError(422, "unknown payment method " + code));
    }

    private JsonObject addressOf(Account a, String id) {
        return a.addresses.stream().filter(x -> s(x, "address_id").equals(id)).findFirst().orElseThrow(() -> new ApiError(422, "address " + id + " not found"));
    }

    // ---- checkout, web payment, orders

    private JsonObject placeOrder(Account a, Map<String, Integer> items, JsonObject checkout, boolean autoship) {
        if (items.isEmpty()) throw new ApiError(422, autoship ? "the autoship has no products" : "the cart is empty");
        JsonObject address = addressOf(a, need(checkout, "address_id")), method = paymentMethod(s(checkout, "payment_method")), section = null;
        LocalDate day = Optional.ofNullable(date(s(checkout, "schedule_date"))).orElse(LocalDate.now());
        if (s(checkout, "time_section_id") != null) {
            section = find(timeSections, i(checkout, "time_section_id", 0));
            if (section == null) throw new ApiError(422, "unknown time section");
            if (booked(day, i(section, "id", 0)) >= i(section, "capacity", 0)) throw new ApiError(409, "the time section is full");
        }
        JsonArray lines = new JsonArray();
        double total = 0;
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            JsonObject p = product(e.getKey()), line = productJson(p, null);
            if (e.getValue() > i(p, "stock_qty", 0)) throw new ApiError(409, "only " + i(p, "stock_qty", 0) + " of " + s(p, "name") + " left in stock");
            double price = unitPrice(p, autoship);
            line.addProperty("qty", e.getValue());
            line.addProperty("total_price", money(price * e.getValue()));
            lines.add(line);
            total += price * e.getValue();
        }
        int min = i(config, "min_amount", 0), max = i(config, "max_amount", 0);
        if (!autoship && (total < min || max > 0 && total > max)) throw new ApiError(422, "the order total must be between " + min + " and " + max);
        String code = s(checkout, "promocode");
        JsonObject promo = code == null || code.isBlank() || NO_CODE.contains(code) ? null : promotion(code, total), district = districts.get(i(address, "district_id", 0));
        double discount = promo == null ? 0 : d(promo, "discount_amount");
        int shipping = promo != null && flag(promo, "has_free_shipping") ? 0 : i(address, "shipping_rate", 0), id = nextId++;
        items.forEach((pid, qty) -> products.get(pid).addProperty("stock_qty", i(products.get(pid), "stock_qty", 0) - qty));
        JsonObject order = obj("order_id", id, "receipt_number", "R" + (100000 + id), "date", LocalDateTime.now().format(STAMP), "address", address.deepCopy(),
                "address_id", Integer.parseInt(s(address, "address_id")), "cart", lines, "delivery_estimate", s(district, "delivery_estimate"),
                "discount", money(discount), "is_autoship", autoship, "payment_method", s(method, "key"), "promocode", promo == null ? null : code,
                "promocodeDetails", promo, "schedule_date", s(checkout, "schedule_date"), "shipping", s(district, "shipping_rule"), "shipping_rate", shipping,
                "shipping_rule", s(district, "shipping_rule"), "time", section, "time_section_id", section == null ? 0 : i(section, "id", 0),
                "total_price", money(total), "final_total_price", money(total - discount + shipping), "_created", System.currentTimeMillis(), "_day", day.toString());
        a.orders.add(0, order);
        return orderJson(order);
    }

    private static double unitPrice(JsonObject p, boolean autoship) { return autoship && d(p, "autoship_rate") > 0 ? d(p, "autoship_rate") : d(p, "standard_rate"); }

    private JsonObject orderJson(JsonObject o) {
        JsonObject out = o.deepCopy(), tracking = new JsonObject();
        long created = out.remove("_created").getAsLong();
        out.remove("_day");
        int step = stepMillis <= 0 ? 1 : (int) Math.min(5, 1 + (System.currentTimeMillis() - created) / stepMillis);
        for (int k = 0; k < step; k++)
            tracking.addProperty(TRACKING[k], LocalDateTime.ofInstant(Instant.ofEpochMilli(created + k * Math.max(0, stepMillis)), ZoneId.systemDefault()).format(STAMP));
        out.addProperty("status", STATUS_STEPS[step - 1]);
        out.add("order_tracking", tracking);
        return out;
    }

    private JsonObject checkoutCart(Account a, JsonObject checkout) {
        Map<String, Integer> items = new LinkedHashMap<>();
        a.cart.forEach((id, c) -> items.put(id, i(c, "qty", 0)));
        JsonObject order = placeOrder(a, items, checkout, false);
        a.cart.clear();
        return order;
    }

    JsonElement checkout(Req r) {
        if (flag(paymentMethod(s(r.obj(), "payment_method")), "is_online_payment")) throw new ApiError(422, "this payment method is paid on the payment page");
        JsonObject order = checkoutCart(user(r), r.obj());
        return obj("order_id", order.get("order_id"), "status", order.get("status"));
    }

    JsonElement paymentPageUrl(Req r) {
        Account a = user(r);
        if (!flag(paymentMethod(s(r.obj(), "payment_method")), "is_online_payment")) throw new ApiError(422, "this payment method needs no payment page");
        if (a.cart.isEmpty()) throw new ApiError(422, "the cart is empty");
        addressOf(a, need(r.obj(), "address_id"));
        return new JsonPrimitive(paymentSession(new Pending(a, r.obj().deepCopy(), null)));
    }

    private String paymentSession(Pending pending) {
        String session = "p" + nextId++ + UUID.randomUUID().toString().substring(0, 8);
        payments.put(session, pending);
        return root + "pay/" + session;
    }

    String paymentPage(String session) {
        Pending p = payments.get(session);
        if (p == null) return null;
        Map<String, Integer> items = new LinkedHashMap<>();
        if (p.autoship == null) p.account.cart.forEach((id, c) -> items.put(id, i(c, "qty", 0)));
        else items.putAll(p.account.autoshipItems.get(i(p.autoship, "id", 0)));
        double total = items.entrySet().stream().mapToDouble(e -> unitPrice(products.get(e.getKey()), p.autoship != null) * e.getValue()).sum();
        String rows = items.entrySet().stream().map(e -> "<li>" + e.getValue() + " x " + esc(s(products.get(e.getKey()), "name")) + "</li>").collect(Collectors.joining());
        return html(p.autoship == null ? "Card payment" : "Card payment: " + s(p.autoship, "name"), "<ul>" + rows + "</ul><p>Products: " + money(total) + " " + esc(s(config, "currency")) + "</p><p><a id=\"pay\" href=\"" + root
                + "pay/" + session + "/confirm\">Pay</a> <a id=\"cancel\" href=\"" + root + "pay/" + session + "/cancel\">Cancel</a></p>");
    }

    String finishPayment(String session, boolean confirm) {
        Pending p = payments.remove(session);
        String failure = root + PAY_RESULT[0] + "?" + PAY_ERROR + "=";
        if (p == null || !confirm) return failure + URLEncoder.encode(p == null ? "payment session not found" : "payment cancelled", StandardCharsets.UTF_8);
        if (p.autoship != null) {
            p.autoship.addProperty("active", true);
            p.autoship.addProperty("started", true);
            if (date(s(p.checkout, "-37154295981059")) != null) schedule(p.autoship, date(s(p.checkout, "-37154295981059")), null);
            return root + String.join("/", PAY_RESULT) + "?" + PAY_STATUS + "=started";
        }
        try {
            JsonObject order = checkoutCart(p.account, p.checkout);
            return root + String.join("/", PAY_RESULT) + "?" + PAY_ORDER_ID + "=" + order.get("order_id") + "&" + PAY_STATUS + "=" + s(order, "status");
        } catch (ApiError e) {
            return failure + URLEncoder.encode(e.getMessage(), StandardCharsets.UTF_8);
        }
    }

    JsonElement orders(Req r) { return array(user(r).orders.stream().map(this::orderJson)); }

    JsonElement orderDetails(Req r) {
        return user(r).orders.stream().filter(o -> s(o, "order_id").equals(r.id)).findFirst().map(this::orderJson).orElseThrow(() -> new ApiError(404, "order " + r.id + " not found"));
    }

    // ---- autoships

    private JsonObject repetition(int id) {
        return Optional.ofNullable(find(config.getAsJsonArray("autoship_repetitions"), id)).orElseThrow(() -> new ApiError(422, "unknown repetition " + id));
    }

    private int days(JsonObject s) { return i(repetition(i(s, "repetition_id", 0)), "value", 0); }

    private JsonObject autoship(Account a, String id) {
        JsonObject s = id == null || !id.matches("\\d+") ? null : a.autoships.get(Integer.parseInt(id));
        if (s == null) throw new ApiError(404, "autoship " + id + " not found");
        return s;
    }

    private static void schedule(JsonObject s, LocalDate next, LocalDate custom) {
        s.addProperty("next_delivery_date", next.toString());
        s.add("custom_ship_date", el(custom));
        s.addProperty("first_upcoming_order", (custom == null ? next : custom).toString());
    }

    private static JsonObject base(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : List.of("id", "repetition_id", "address_id", "name", "next_delivery_date", "custom_ship_date", "first_upcoming_order")) o.add(k, s.get(k));
        return o;
    }

    private JsonObject autoshipJson(Account a, JsonObject s) {
        JsonObject o = s.deepCopy();
        o.add("items", array(a.autoshipItems.get(i(s, "id", 0)).entrySet().stream().map(e -> {
            JsonObject p = productJson(products.get(e.getKey()), a);
            for (String k : List.of("qty", "autoship_qty")) p.addProperty(k, e.getValue());
            p.addProperty("autoship_times", days(s));
            p.addProperty("autoship_id", i(s, "id", 0));
            p.addProperty("is_autoship", true);
            return p;
        })));
        a.addresses.stream().filter(x -> s(x, "address_id").equals(s(s, "address_id"))).findFirst().ifPresent(x -> o.add("address", x.deepCopy()));
        o.addProperty("discountRate", d(config, "autoship_discount"));
        return o;
    }

    JsonElement autoships(Req r) { Account a = user(r); return array(a.autoships.values().stream().map(s -> autoshipJson(a, s))); }

    JsonElement createAutoship(Req r) {
        Account a = user(r);
        JsonObject b = r.obj(), rep = repetition(i(b, "repetition_id", 0));
        int id = nextId++;
        JsonObject s = obj("id", id, "repetition_id", i(rep, "id", 0), "address_id", s(addressOf(a, need(b, "address_id")), "address_id"), "name", need(b, "name"),
                "active", true, "started", false, "last_delivery_date", null);
        schedule(s, Optional.ofNullable(date(s(b, "next_delivery_date"))).orElse(LocalDate.now().plusDays(i(rep, "value", 0))), null);
        a.autoships.put(id, s);
        a.autoshipItems.put(id, new LinkedHashMap<>());
        return message("autoship created", base(s));
    }

    JsonElement updateAutoship(Req r) {
        Account a = user(r);
        JsonObject s = autoship(a, r.id), b = r.obj();
        if (s(b, "name") != null) s.addProperty("name", need(b, "name"));
        if (i(b, "repetition_id", 0) != 0) s.addProperty("repetition_id", i(repetition(i(b, "repetition_id", 0)), "id", 0));
        if (s(b, "address_id") != null) s.addProperty("address_id", s(addressOf(a, s(b, "address_id")), "address_id"));
        schedule(s, Optional.ofNullable(date(s(b, "next_delivery_date"))).orElse(date(s(s, "next_delivery_date"))), date(s(b, "custom_ship_date")));
        return message("autoship updated", base(s));
    }

    JsonElement addToAutoship(Req r) {
        Account a = user(r);
        JsonObject s = autoship(a, r.id);
        Map<String, Integer> items = a.autoshipItems.get(i(s, "id", 0));
        for (JsonObject item : items(r)) {
            String id = s(buyable(need(item, "product_id")), "id");
            int qty = i(item, "qty", 0);
            if (qty <= 0) items.remove(id);
            else items.put(id, Math.min(qty, 12));
        }
        return message("autoship products updated", autoshipJson(a, s));
    }

    JsonElement skipAutoship(Req r) {
        JsonObject s = autoship(user(r), r.id);
        schedule(s, date(s(s, "first_upcoming_order")).plusDays(days(s)), null);
        return message("next delivery skipped", base(s));
    }

    // The app sends a running autoship's custom ship date here (body key of ApiRepository.shipNowAutoship).
    JsonElement shipNowAutoship(Req r) {
        JsonObject s = autoship(user(r), r.id);
        LocalDate custom = Optional.ofNullable(date(s(r.obj(), "-36840763368451"))).orElseThrow(() -> new ApiError(422, "a ship date is expected"));
        schedule(s, date(s(s, "next_delivery_date")), custom);
        return message("ship date set", base(s));
    }

    // Starting is paid on the payment page: confirming there starts the autoship from the sent date (finishPayment).
    JsonElement startAutoship(Req r) {
        Account a = user(r);
        return new JsonPrimitive(paymentSession(new Pending(a, r.obj().deepCopy(), autoship(a, r.id))));
    }

    JsonElement stopAutoship(Req r) {
        JsonObject s = autoship(user(r), r.id);
        s.addProperty("active", false);
        s.addProperty("started", false);
        return message("autoship stopped", null);
    }

    // ---- pets, addresses, stock notices, pages, media

    private JsonObject pet(JsonObject b, Account a, int id) {
        if (s(b, "name") == null || s(b, "name").isBlank() || find(species, i(b, "species_id", 0)) == null) throw new ApiError(422, "a pet needs a name and a known species_id");
        JsonObject p = b.deepCopy();
        p.addProperty("pet_id", id);
        p.addProperty("id", id);
        if (s(b, "image") != null && a != null) p.addProperty("image", storeImage("pet-" + id, s(b, "image")));
        return p;
    }

    private JsonObject petJson(JsonObject p) {
        JsonObject o = p.deepCopy(), sp = find(species, i(p, "species_id", 0));
        o.add("species", obj("id", i(sp, "id", 0), "name", s(sp, "name")));
        String[][] refs = {{"breed", "breeds", "breed_id"}, {"size", "weights", "size_id"}, {"fur", "fur", "pet_fur"}, {"activity", "activity", "pet_activity"},
                {"life_stage", "life_stage", "pet_life_stage"}, {"medical_conditions", "medical_condition", "pet_medical_conditions"}};
        for (String[] ref : refs) {
            JsonObject v = find(sp.getAsJsonArray(ref[1]), i(p, ref[2], ref[0].equals("size") ? i(p, "weight_id", 0) : 0));
            if (v != null) o.add(ref[0], v.deepCopy());
        }
        return o;
    }

    JsonElement pets(Req r) { return array(user(r).pets.stream().map(this::petJson)); }

    JsonElement addPet(Req r) {
        Account a = user(r);
        a.pets.add(pet(r.obj(), a, nextId++));
        return obj("message", "pet added");
    }

    JsonElement updatePet(Req r) {
        Account a = user(r);
        int id = i(r.obj(), "pet_id", i(r.obj(), "id", 0));
        JsonObject merged = a.pets.stream().filter(p -> i(p, "pet_id", 0) == id).findFirst().orElseThrow(() -> new ApiError(404, "pet " + id + " not found")).deepCopy();
        r.obj().entrySet().stream().filter(e -> !e.getValue().isJsonNull()).forEach(e -> merged.add(e.getKey(), e.getValue()));
        a.pets.replaceAll(p -> i(p, "pet_id", 0) == id ? pet(merged, s(r.obj(), "image") != null ? a : null, id) : p);
        return obj("message", "pet updated");
    }

    private JsonObject address(JsonObject b, String id) {
        JsonObject d = districts.get(i(b, "district_id", 0));
        if (d == null) throw new ApiError(422, "unknown district " + s(b, "district_id"));
        JsonObject city = i(d, "parent_id", 0) == 0 ? d : districts.get(i(d, "parent_id", 0));
        JsonObject o = obj("address_id", id, "id", id, "district_id", i(d, "id", 0), "city_id", i(city, "id", 0), "district", d == city ? null : s(d, "name"),
                "city", s(city, "name"), "warehouse", s(d, "warehouse_name"), "shipping_rate", i(d, "shipping_rate", 0), "title", s(b, "title") != null ? s(b, "title") : s(b, "address_title"));
        for (String k : List.of("lat", "lng", "building_no", "floor_no", "apartment_no", "street", "nearest_landmark")) o.add(k, el(s(b, k)));
        return o;
    }

    JsonElement addresses(Req r) { return array(user(r).addresses.stream().map(JsonObject::deepCopy)); }
    JsonElement addAddress(Req r) { user(r).addresses.add(address(r.obj(), String.valueOf(nextId++))); return addresses(r); }

    JsonElement updateAddress(Req r) {
        Account a = user(r);
        JsonObject old = a.addresses.stream().filter(x -> s(x, "address_id").equals(r.id)).findFirst().orElseThrow(() -> new ApiError(404, "address " + r.id + " not found"));
        a.addresses.set(a.addresses.indexOf(old), address(r.obj(), r.id));
        return addresses(r);
    }

    JsonElement notifyInStock(Req r) {
        JsonObject p = product(r.id);
        user(r).notify.add(s(p, "id"));
        return new JsonPrimitive("you will be told when " + s(p, "name") + " is back in stock");
    }

    String staticPage(String name) {
        JsonObject page = !name.isEmpty() ? pages.getAsJsonObject(name)
                : obj("title", "Shop server", "body", pages.keySet().stream().map(k -> "<p><a href=\"" + root + k + "\">" + k + "</a></p>").collect(Collectors.joining()));
        return page == null ? null : html(s(page, "title"), s(page, "body"));
    }

    private String storeImage(String name, String data) {
        if (data.startsWith("http")) return data;
        try {
            media.put(name, new Media("image/jpeg", Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1))));
        } catch (IllegalArgumentException e) {
            throw new ApiError(422, "image must be base64 text");
        }
        return root + "media/" + name + "?v=" + nextId++;
    }

    Media media(String name) { return media.getOrDefault(name, new Media("image/png", PLACEHOLDER_PNG)); }
}

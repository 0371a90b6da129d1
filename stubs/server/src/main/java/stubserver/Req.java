// Part of the stand-in for the app's backend (stubs/server): one API call as the server sees it
// (body keys, caller's account) and the parts of the {code, msg, data} reply a handler fills in.
package stubserver;

import com.google.gson.JsonObject;

final class Req {
    /** A failed call: becomes {code, msg, data:null}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    final JsonObject b;
    final JsonObject me;
    final int authFail;
    int code = 200;
    String msg = "操作成功";
    /** Members put beside code/msg/data (e.g. zfend_time). */
    final JsonObject top = new JsonObject();
    byte[] file;
    String fileName = "", fileMime = "";

    Req(JsonObject body, JsonObject me, int authFail) {
        this.b = body;
        this.me = me;
        this.authFail = authFail;
    }

    String str(String k) {
        return J.s(b, k).trim();
    }

    int i(String k) {
        return J.i(b, k);
    }

    boolean has(String k) {
        return !str(k).isEmpty();
    }

    /** The caller's uid, 0 when logged out. */
    int uid() {
        return me == null ? 0 : J.i(me, "id");
    }

    /** The caller's account, or the login reply this screen family acts on (210 or 401). */
    JsonObject user() {
        if (me == null) throw new Fail(authFail, "请先登录");
        return me;
    }

    String need(String k, String msg) {
        if (!has(k)) throw fail(msg);
        return str(k);
    }

    static Fail fail(String msg) {
        return new Fail(201, msg);
    }
}

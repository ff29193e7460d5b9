package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.img;
import static backend.Backend.m;
import static backend.Backend.ok;

/**
 * Account paths of the backend stand-in (cms/api/u/*, grades): SMS codes, phone and WeChat
 * login, logout, account deletion, profile, grade, child-lock password, family-member roles.
 */
final class Accounts {
    private Accounts() { }

    static void register(Map<String, Backend.Handler> r) {
        r.put("u/code", q -> sendCode(q));
        r.put("u/login", q -> login(q, false));
        r.put("u/loginFromBindEntry", q -> login(q, true));
        r.put("u/loginByUnionId", Accounts::loginByUnionId);
        r.put("u/logout", q -> { q.user(); st().tokens.remove(q.token); return ok(null); });
        r.put("u/getDeleteUserCode", q -> { ownPhone(q); return sendCode(q); });
        r.put("u/checkDeleteUserCode", Accounts::checkDeleteCode);
        r.put("u/deleteUser", Accounts::deleteUser);
        r.put("u/getUserInfo", q -> ok(userInfo(q.user())));
        r.put("u/eduCurrentUser", q -> ok(currentUser(q.user(), q.token)));
        r.put("u/updateUserInfo", Accounts::updateUserInfo);
        r.put("u/updateGrade", Accounts::updateGrade);
        r.put("c/edu/gradeList", q -> ok(st().data.grades));
        r.put("u/childLockPsw/set", q -> { q.user().childPsw = q.need("childrenLockPsw", "请输入密码"); return ok(null); });
        r.put("u/childLockPsw/compare", Accounts::comparePsw);
        r.put("u/validPhoneNumber", q -> st().checkCode(phone(q), q.s("code"), true) ? ok(null) : fail("验证码错误"));
        // The list ends with the entry the role pickers show as 添加角色 (isAdd).
        r.put("u/userRole/list", q -> { List<Object> l = roles(q.user()); l.add(m("id", "", "nname", "添加角色", "ppurl", "", "roleType", 0, "isAdd", true)); return ok(l); });
        r.put("u/userRole/add", q -> saveRole(q, new State.Role()));
        r.put("u/userRole/update", q -> saveRole(q, role(q)));
        r.put("u/userRole/del", q -> { q.user().roles.remove(role(q)); return ok(null); });
        r.put("u/profilePic/list", Accounts::profilePics);
    }

    static State st() { return Backend.state(); }

    /** The phone parameter, checked to be an 11-digit mobile number. */
    static String phone(Backend.Req q) {
        String phone = q.need("phone", "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Backend.Reply(fail("手机号格式不正确"));
        return phone;
    }

    static Object sendCode(Backend.Req q) {
        st().sendCode(phone(q));
        return ok(null);
    }

    static Object login(Backend.Req q, boolean bind) {
        String phone = phone(q), unionId = bind ? q.need("unionId", "缺少微信信息") : "";
        if (st().smsCode(phone) == null) return fail("请先获取验证码");
        if (!st().checkCode(phone, q.s("code"), true)) return fail("验证码错误");
        State.Acct a = st().account(phone);
        if (bind) st().unionIds.put(unionId, phone);
        return ok(user(a, st().newToken(a)));
    }

    /** A WeChat account bound to a phone logs in; an unbound one answers ss:true with no user. */
    static Object loginByUnionId(Backend.Req q) {
        String phone = st().unionIds.get(q.need("unionId", "缺少微信信息"));
        State.Acct a = phone == null ? null : st().users.get(phone);
        if (a == null) return ok(null);
        a.isNew = false;
        return ok(user(a, st().newToken(a)));
    }

    /** The logged-in user, whose phone must be the one sent. */
    static State.Acct ownPhone(Backend.Req q) {
        State.Acct a = q.user();
        if (!a.phone.equals(phone(q))) throw new Backend.Reply(fail("手机号与当前账号不一致"));
        return a;
    }

    static Object checkDeleteCode(Backend.Req q) {
        State.Acct a = ownPhone(q);
        if (!st().checkCode(a.phone, q.s("code"), true)) return fail("验证码错误");
        a.deleteChecked = true;
        return ok(null);
    }

    static Object deleteUser(Backend.Req q) {
        State.Acct a = q.user();
        if (!a.deleteChecked) return fail("请先验证手机号");
        st().delete(a);
        Backend.log("deleted user " + a.id + " (" + a.phone + "), reason: " + q.s("reason"));
        return ok(null);
    }

    static Object updateUserInfo(Backend.Req q) {
        State.Acct a = q.user();
        String[] keys = {"gender", "area", "birthday", "nickname", "custSign", "profilePictureUrl"};
        int changed = 0;
        for (String k : keys) {
            if (!q.p.containsKey(k)) continue;
            String v = q.s(k);
            if (k.equals("gender") && !v.matches("[12]")) return fail("性别不正确");
            if (k.equals("nickname") && (v.isEmpty() || v.length() > 16)) return fail("昵称需为1到16个字");
            if (k.equals("custSign") && v.length() > 60) return fail("签名不能超过60个字");
            switch (k) {
                case "gender": a.gender = v; break;
                case "area": a.area = v; break;
                case "birthday": a.birthday = v; break;
                case "nickname": a.nickname = v; break;
                case "custSign": a.sign = v; break;
                default: a.avatar = v;
            }
            changed++;
        }
        return changed == 0 ? fail("没有要修改的内容") : ok(null);
    }

    static Object updateGrade(Backend.Req q) {
        State.Acct a = q.user();
        String code = st().data.gradeCode(q.need("grade", "请选择年级"));
        if (st().data.gradeName(code).isEmpty()) return fail("年级不存在");
        a.gradeCode = code;
        return ok(null);
    }

    static Object comparePsw(Backend.Req q) {
        State.Acct a = q.user();
        if (a.childPsw.isEmpty()) return fail("尚未设置密码");
        return a.childPsw.equals(q.s("childrenLockPsw")) ? ok(null) : fail("密码错误，请重新输入");
    }

    static State.Role role(Backend.Req q) {
        int id = q.i("roleId", -1);
        for (State.Role r : q.user().roles) if (r.id == id) return r;
        throw new Backend.Reply(fail("成员不存在"));
    }

    static Object saveRole(Backend.Req q, State.Role r) {
        State.Acct a = q.user();
        String name = q.need("nname", "请输入昵称");
        if (r.id == 0) {
            r.id = st().nextId();
            a.roles.add(r);
        }
        r.nname = name;
        r.roleType = q.i("roleType", r.roleType);
        if (!q.s("urlAddress").isEmpty()) r.ppurl = q.s("urlAddress");
        if (r.ppurl == null) r.ppurl = img(st().data.avatars.get(0), 128, 128);
        return ok(null);
    }

    /** Avatar choices: the first half of the seed's colours for adults (roleType 1), the rest for children (2). */
    static Object profilePics(Backend.Req q) {
        List<Object> list = new ArrayList<>();
        List<String> colors = st().data.avatars;
        int half = colors.size() / 2, type = q.i("roleType", 0);
        for (int i = 0; i < colors.size(); i++) {
            if (type == 1 && i >= half || type == 2 && i < half) continue;
            list.add(m("id", String.valueOf(i + 1), "name", "头像" + (i + 1), "urlAddress", img(colors.get(i), 128, 128)));
        }
        return ok(list);
    }

    // ---- views ----

    static List<Object> roles(State.Acct a) {
        List<Object> list = new ArrayList<>();
        for (State.Role r : a.roles) {
            list.add(m("id", String.valueOf(r.id), "uid", a.id, "nname", r.nname, "ppurl", r.ppurl, "roleType", r.roleType,
                    "grade", st().data.gradeName(a.gradeCode), "gradeCode", a.gradeCode, "hasUserPreference", false));
        }
        return list;
    }

    /** The User bean of a login answer. */
    static Map<String, Object> user(State.Acct a, String token) {
        return m("id", a.id, "nickname", a.nickname, "profilePicture", a.avatar, "phoneCode", "86", "token", token,
                "phone", a.phone, "grade", st().data.gradeName(a.gradeCode), "gradeCode", a.gradeCode,
                "hasUserPreference", false, "roles", roles(a), "hasWelcomeCoupon", false, "isNewUser", a.isNew ? 1 : 0,
                "vipDaysRemaining", 0, "hasChildrenLockPsw", !a.childPsw.isEmpty());
    }

    /** UserInfoBean (u/getUserInfo): note nickName, profilePicture, custSign. */
    static Map<String, Object> userInfo(State.Acct a) {
        return m("nickName", a.nickname, "gender", a.gender, "birthday", a.birthday, "area", a.area, "custSign", a.sign,
                "profilePicture", a.avatar, "profilePictureStatus", "1", "nickNameStatus", "1", "custSignStatus", "1",
                "grade", st().data.gradeName(a.gradeCode), "gradeCode", a.gradeCode,
                "hasChildrenLockPassWord", String.valueOf(!a.childPsw.isEmpty()), "status", "1");
    }

    /** CurrentUserVO (u/eduCurrentUser): note nickname, profilePicture. */
    static Map<String, Object> currentUser(State.Acct a, String token) {
        List<Object> center = new ArrayList<>(), ads = new ArrayList<>();
        String[][] entries = {{"help", "帮助中心"}, {"about", "关于我们"}};
        for (int i = 0; i < entries.length; i++) {
            String color = st().data.avatars.get(i);
            center.add(m("id", String.valueOf(i + 1), "title", entries[i][1], "name", entries[i][1], "picUrl", img(color, 64, 64),
                    "jumpType", 3, "jumpUrl", Backend.base() + "/h5/" + entries[i][0]));
        }
        for (Data.Ad ad : st().data.ads) {
            ads.add(m("id", String.valueOf(ads.size() + 1), "bgCover", img(ad.color, 640, 160), "jumpType", "3",
                    "jumpUrl", Backend.base() + "/h5/ad" + (ads.size() + 1), "title", "活动"));
        }
        return m("id", a.id, "token", token, "nickname", a.nickname, "profilePicture", a.avatar, "phone", a.phone,
                "vipDaysRemaining", 0, "hasChildrenLockPsw", !a.childPsw.isEmpty(), "hasWelcomeCoupon", false,
                "roles", roles(a), "personalCenterList", center, "vipEquitiyVos", new ArrayList<>(),
                "advertisementList", ads, "userSettings", new ArrayList<>(), "shopAddress", Backend.base() + "/h5/shop",
                "vipCenter", Backend.base() + "/h5/vip", "myPrivilege", Backend.base() + "/h5/privilege");
    }
}

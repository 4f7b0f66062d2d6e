/*
 * Reads and writes member identity values (GUID, member id, card id and user code) through the
 * SharedPreferences held by MemberPreferences. Each accessor rebuilds the wrapper first when the
 * field is null. Missing keys read as "" for strings and -1 for longs, never null. putString and
 * putLong save with commit, which waits for the write, while removeKey uses apply.
 */
package app.listeners;

import android.content.SharedPreferences;

import app.web.AppComponentHolder;

import guid.GuidProvider;

import storage.MemberPreferences;

public final class GuidPrefsStore implements GuidProvider {
    public MemberPreferences prefs;

    public GuidPrefsStore() {
        // The constructor reads the context from AppComponentHolder, so that component must exist
        // before the store is built.
        initPrefs();
    }

    @Override
    public final String getGuid() {
        return getString("com.torlanix.app.guid");
    }

    public final String getString(String str) {
        if (this.prefs == null) {
            initPrefs();
        }
        // The contains check makes an absent key return "" explicitly rather than relying on the
        // getString default.
        if (this.prefs.preferences.contains(str)) {
            return this.prefs.preferences.getString(str, "");
        }
        return "";
    }

    /**
     * Boxed from getLong, so it is never null; it is -1 when no card id is stored.
     */
    public final Long getUserCardId() {
        return getLong("com.login.member.member.cardid");
    }

    /** The signed-in member's id (saveMemberID), or -1. */
    public final Long getMemberId() {
        return getLong("com.login.member.member.id");
    }

    public final String getUserCode() {
        if (this.prefs == null) {
            initPrefs();
        }
        // Works like getString with a fixed key, returning "" when the code is absent.
        return this.prefs.preferences.contains("com.login.member.member.code") ? this.prefs.preferences.getString("com.login.member.member.code", "") : "";
    }

    public final void initPrefs() {
        this.prefs = new MemberPreferences(AppComponentHolder.getInstance().component.getContext());
    }

    public final void removeKey(String str) {
        if (this.prefs == null) {
            initPrefs();
        }
        // apply writes in the background, so a read straight after sees the removal in memory
        // before the write reaches disk.
        SharedPreferences.Editor edit = this.prefs.preferences.edit();
        edit.remove(str);
        edit.apply();
    }

    public final void putString(String str, String str2) {
        if (this.prefs == null) {
            initPrefs();
        }
        SharedPreferences.Editor edit = this.prefs.preferences.edit();
        edit.putString(str, str2);
        edit.commit();
    }

    public final void saveMemberID(Long memberId) {
        // A null id is stored as -1, the same value a missing key reads as. For example, after
        // saveMemberID(null), getMemberId() returns -1, just as it does before any save.
        putLong("com.login.member.member.id", memberId == null ? -1L : memberId);
    }

    public final void saveVipMemberCardId(long cardId) {
        putLong("com.login.member.member.cardid", cardId);
    }

    private void putLong(String str, long value) {
        if (this.prefs == null) {
            initPrefs();
        }
        // commit blocks until the write finishes; its boolean result is ignored.
        this.prefs.preferences.edit().putLong(str, value).commit();
    }

    public final long getLong(String str) {
        if (this.prefs == null) {
            initPrefs();
        }
        if (this.prefs.preferences.contains(str)) {
            // A stored -1 cannot be told apart from an absent key, because both read as -1.
            return this.prefs.preferences.getLong(str, -1L);
        }
        return -1L;
    }
}

/*
 * Holds just the uid, which every GbApi call sends as its uid field.
 */
package cdv.tongliang.mobilestation.data;

/**
 * The signed-in user, as sign-in hands it to MyApplication.
 */
public class User {
	public String uid;

	public User(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}

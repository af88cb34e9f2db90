// Stand-in for the share SDK's OnekeyShareTheme (not served by any registry).
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
	CLASSIC
}

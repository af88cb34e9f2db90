// Stand-in for the share SDK's Platform (not served by any registry): the type alone.
package cn.sharesdk.framework;

public class Platform {
}

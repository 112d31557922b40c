/*
 * Holds an app's name, package and icon link as public fields, and toString returns only the name.
 */
package talvanex.com.conversation.ko.entities;

public class AppObj {
	public String appName;
	public String appPackage;
	public String appLinkIcon;
	public AppObj(String Name,String Package,String linkIcon){
		appName=Name;
		appPackage=Package;
		appLinkIcon=linkIcon;
	}
	@Override
	public String toString(){
		return appName;
	}
}

// Stand-in for the cocos2d-x engine's JavaScript bridge (a host that no registry serves): there is no
// JavaScript VM here, so the script that the game is handed is printed where it can be seen.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

	public static int evalString(String script) {
		System.out.println("evalString: " + script);
		return 0;
	}
}

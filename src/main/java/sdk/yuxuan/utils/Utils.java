/*
 * Both checks must match the whole string, so empty text, spaces or hyphens fail.
 */
package sdk.yuxuan.utils;

public class Utils
{
	// 用户名由字母和数字组成,长度最多12个字符
	public static boolean usernameFilter(String username)
	{
		return username.matches("[A-Za-z0-9]{1,12}");
	}

	// 密码由字母和数字组成,长度最多20字符
	public static boolean passwordFilter(String password)
	{
		return password.matches("[A-Za-z0-9]{1,20}");
	}
}

/*
 * Login way and cookie accessors shared by AccountBase and AccountManager.
 */
package unnamed;

public interface AccountStore {

    int getLoginWay();

    void setLoginWay(int loginWay);

    void setCookie(String cookie);

    String getCookie();
}

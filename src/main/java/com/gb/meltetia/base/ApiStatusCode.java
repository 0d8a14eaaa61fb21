/*
 * Names integer status codes as constants so they can be compared by name. The values follow no
 * numeric order, and three of them, 401, 42 and 8, carry token-expired names.
 */
package com.gb.meltetia.base;

public interface ApiStatusCode {

    int SUCCESS = 0;
    int INFO_IS_NOT_PERFECT = 39; //资料未完善
    int FAILURE = 1;
    int ARGUMENT_EXCEPTION = 2;
    int EXCEPTION = 4;
    int ACCOUNT_DOES_NOT_EXIST = 5;  //账号不存在
    int ACCOUNT_REGISTERED = 6;   //账号已被注册
    int TOKEN_EXPIRED = 401;  //Token失效
    int TOKEN_EXPIRED_NEW = 42;
    int TOKEN_EXPIRED_NEW_2 = 8;
    int ACCESS_DENIED = 40;
    int API_NO_PERMISSION = 50;
    int PAY_PASSWORD_ERROR = 27;//支付密码错误
    int ACCOUNT_UNDER_REVIEW = 59; //开户审核中
    int INFO_UNDER_REVIEW = 38;
    int INFO_REVIEW_NO_PASS = 41; //资料审核未通过
}

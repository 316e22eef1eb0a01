/*
 * Defines, as string constants, the parameter names sent to the server, so request-building code
 * spells each key only once. BaseDao implements this interface, so its subclasses use the names
 * without qualification, and its getMapParams puts TIME_STAMP into every map it builds.
 */
package com.zenvitor.kzsc.netcore.api;

/**
 * 服务器上保存的key，存放所有关键字
 */
public interface ApiKeys {
    String CODE = "code";
    String MOBILE = "mobile";
    String MONEY = "money";
    String MSG = "msg";
    /**
     * SMSCODE ("smscode") and SMS_CODE ("smsCode") differ only in letter case and are distinct
     * keys, so use the exact one the target endpoint reads.
     */
    String SMSCODE = "smscode";
    String VERIFY_CODE = "verifyCode";
    String SMS_CODE = "smsCode";
    /**
     * BaseDao.getMapParams stores the current epoch milliseconds under this key before it adds the
     * caller's pairs.
     */
    String TIME_STAMP = "timeStamp";
    String ACCOUNT = "account";
    String PASSWORD = "password";
    String USER_ID = "userId";
    String VERSION = "version";
    String PRODUCTTYPE = "productType";
    String SIGN = "sign";
    String TYPE = "type";
    String ID = "id";
    String USER_NAME = "username";
    String PHONENUMBER = "phonenumber";
    String PLAN_ID = "planId";
    String ORDERID = "orderId";
    String SEX = "sex";
    String NEW_PASSWORD = "newPassword";
    String AMOUNT = "amount";
    String PAGE ="page";
    String PAGETYPE = "pageType";
    String PAGESIZE = "pageSize";
    String PAYAMOUNT ="payAmount";
    String TRANSFERPRICE = "transferPrice";
    String RATE = "rate";
    String TERM = "term";
    String OLD_PAY_PASSWORD = "oldPayPassword";
    String NEW_PAY_PASSWORD = "newPayPassword";
    String OLD_BANK_CARDID = "oldBankCardId";
    String STATUS = "status";
    String PAGENUM = "pageNum";
    String NAME = "name";
    String START_TIME = "startTime";
    String END_TIME = "endTime";
    String VALID = "valid";
    String USER_POSITION = "userPosition";
    String REPAYMENT_TYPE = "repaymentType";
    String PLAN_TYPE = "planType";
    String SubPlan_Type = "subPlanType";
    String NEW_LOGIN_PWD = "newLoginPwd";
    String NEW_LOGIN_PWD_1 = "newLoginPwd1";
    String NEW_LOGIN_PWD_2 = "newLoginPwd2";
    String TRANSFERID = "transferId";
    String PERIOD = "period";
    String OPTION = "option";
    String AMOUNT_VALUE = "amountValue";
    String PAY_PASSWORD = "payPassword";
    String YJSID = "yjsId";
    String PAY_PWD = "payPwd";
    String PRODUCT_CODE = "productCode";
    String ORDER = "order";
    String ORDER_NO = "orderNo";
    String VOICE = "voice";
    String WAV = "wav";
    /**
     * The values are sent exactly as written, including "voice_sencod" for VOICE_SECOND, so the
     * server must see these same characters.
     */
    String VOICE_FRIST = "voice_frist";
    String VOICE_SECOND = "voice_sencod";
    String PLATFORM_TYPE = "platformType";
    String VOICE_VERIFY_CODE = "voiceVerifyCode";
    String SMS_TYPE = "smsType";
}

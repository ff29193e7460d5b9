package cn.soldemex.edu.model.bean;

/**
 * The result string that the Alipay SDK's PayTask.pay returns, in the form
 * resultStatus={9000};memo={...};result={...}. Only resultStatus is taken out: 9000 paid,
 * 6001 cancelled by the user, 4000 failed.
 */
public class Result {
    public String resultStatus;

    public Result(String rawResult) {
        String prefix = "resultStatus={";
        for (String part : rawResult.split(";")) {
            if (part.startsWith(prefix) && part.endsWith("}")) {
                resultStatus = part.substring(prefix.length(), part.length() - 1);
            }
        }
    }
}

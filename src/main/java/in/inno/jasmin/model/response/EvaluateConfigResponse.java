/*
 * Holds the satisfied and unsatisfied phrase lists as good and bad, plus the evaluate reward; the
 * class is Serializable.
 */
package in.inno.jasmin.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvaluateConfigResponse implements Serializable {
    @SerializedName("satisfied")
    public List<String> good;
    @SerializedName("unsatisfied")
    public List<String> bad;
    @SerializedName("evaluate_reward")
    public int evaluateReward;
}

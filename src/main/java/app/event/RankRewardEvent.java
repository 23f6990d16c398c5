/*
 * Wraps one RankResponse.Reward, fixed at construction; it does not implement Event.
 */
package app.event;

import in.inno.jasmin.model.response.RankResponse;

public class RankRewardEvent {
    public final RankResponse.Reward reward;

    public RankRewardEvent(RankResponse.Reward reward) {
        this.reward = reward;
    }
}

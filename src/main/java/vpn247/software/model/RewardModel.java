/*
 * Carries a granted reward's placement, name and amount in public fields that the constructor sets
 * as given, with no checks.
 */
package vpn247.software.model;

/**
 * The reward a completed rewarded video granted.
 */
public class RewardModel {
    public String placement;
    public String rewardName;
    public int rewardAmount;

    public RewardModel(String placement, String rewardName, int rewardAmount) {
        this.placement = placement;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }
}

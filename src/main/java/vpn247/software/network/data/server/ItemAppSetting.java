package vpn247.software.network.data.server;

import vpn247.software.model.AppSettingRemoteModel;

/**
 * The app settings the API answers with: the same settings the remote config carries, plus the
 * reward-ad switch. One instance holds the settings in force; it keeps the defaults until an
 * answer is stored with setInstance.
 */
public class ItemAppSetting extends AppSettingRemoteModel {
    private static ItemAppSetting instance;

    private int loadRewardAdmob = 1;

    public static ItemAppSetting getInstance() {
        if (instance == null) {
            instance = new ItemAppSetting();
        }
        return instance;
    }

    public static void setInstance(ItemAppSetting setting) {
        instance = setting;
    }

    public int getLoadRewardAdmob() {
        return loadRewardAdmob;
    }

    /**
     * Never null; "" when the answer has no voucher.
     */
    @Override
    public String getVoucherCode() {
        String voucherCode = super.getVoucherCode();
        return voucherCode == null ? "" : voucherCode;
    }
}

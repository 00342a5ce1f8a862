package com.veltavia.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.veltavia.core.db.dao.AppAreaDao;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.db.data.UserInfoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Checks AppStore and AppDatabase's DAOs under Robolectric. A login through the user DAO makes
 * AppStore report the token and publishes the user on LiveData. Logout drops the stored user but
 * keeps the last email. removeToken keeps the user record and ends only the login. A saved region
 * is stored and published, and the first-start flag reads true once. Each test starts from an
 * empty store, as the opening asserts expect.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStoreTest {

  /**
   * A fixed userId and email let tests check which fields outlive logout or token removal.
   */
  private static UserInfoData user(String token) {
    UserInfoData user = new UserInfoData();
    user.userId = "u1";
    user.email = "ann@example.com";
    user.token = token;
    return user;
  }

  @Test
  public void loginKeepsTheTokenUntilLogout() {
    assertFalse(AppStore.isLogin());
    // With no token, getToken gives an empty string, not null.
    assertEquals("", AppStore.getToken());

    assertTrue(AppDatabase.getInstance().getUserInfoDao().login(user("t-1")));
    assertTrue(AppStore.isLogin());
    assertEquals("t-1", AppStore.getToken());
    assertEquals("u1", AppDatabase.getInstance().getUserInfoDataMutableLiveData().getValue().userId);

    AppStore.logout();
    assertFalse(AppStore.isLogin());
    assertNull(AppDatabase.getInstance().getUserInfoDao().getUserInfo());
    // The email outlives the user record that logout cleared.
    assertEquals("ann@example.com", AppStore.getLastLoginEmail());
  }

  @Test
  public void anExpiredSessionDropsOnlyTheToken() {
    AppDatabase.getInstance().getUserInfoDao().login(user("t-2"));

    // Unlike logout, this leaves the user record in place and clears only the token.
    AppStore.removeToken();

    assertFalse(AppStore.isLogin());
    assertEquals("", AppStore.getToken());
    assertEquals("u1", AppDatabase.getInstance().getUserInfoDao().getUserInfo().userId);
  }

  @Test
  public void theChosenCountryRegionIsStoredAndAnnounced() {
    AppAreaDao dao = AppDatabase.getInstance().getAppAreaDao();
    assertNull(dao.getCurrentCountryRegion());
    AppAreaData area = new AppAreaData();
    area.countryCode = "GB";
    area.englishName = "United Kingdom";

    assertTrue(dao.saveCountryRegion(area));
    // A null area is refused with false, and the area saved just before stays current.
    assertFalse(dao.saveCountryRegion(null));

    assertEquals("GB", dao.getCurrentCountryRegion().countryCode);
    assertEquals("United Kingdom", dao.getCurrentCountryRegion().englishName);
    // assertSame: the LiveData holds the very object that was saved, not one read back.
    assertSame(area, AppDatabase.getInstance().getAppAreaDataMutableLiveData().getValue());
  }

  @Test
  public void theFirstStartIsReportedOnce() {
    // The first call reports a first start and records it, so the second reports false.
    assertTrue(AppStore.isFistInstall());
    assertFalse(AppStore.isFistInstall());
  }
}

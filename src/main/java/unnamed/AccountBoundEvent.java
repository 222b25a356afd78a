package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted once a mobile number is bound to the account, after the account was saved.
 */
public class AccountBoundEvent implements IBaseEvent {
}

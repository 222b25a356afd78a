package wellatro.data.rawlog.online.nano;

public class OnlineEntity {
}

package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The world-cup teams, in their eight groups of four, as the team picker and the team pages show
 * them; the team the user picked as home team (kept in KeyValueStore), and the team the picker
 * marks (the filter).
 */
public class TeamManager {
    private static final TeamManager INSTANCE = new TeamManager();
    private static final String KEY_SELECTED_TEAM = "worldcup_selected_team";

    private final List<GroupInfo> groups = new ArrayList<>();
    /** Id of the team the picker marks; empty when none. */
    private String filter = "";

    private TeamManager() {
        addGroup("A", "russia", "俄罗斯", "saudi_arabia", "沙特阿拉伯", "egypt", "埃及", "uruguay", "乌拉圭");
        addGroup("B", "portugal", "葡萄牙", "spain", "西班牙", "morocco", "摩洛哥", "iran", "伊朗");
        addGroup("C", "france", "法国", "australia", "澳大利亚", "peru", "秘鲁", "denmark", "丹麦");
        addGroup("D", "argentina", "阿根廷", "iceland", "冰岛", "croatia", "克罗地亚", "nigeria", "尼日利亚");
        addGroup("E", "brazil", "巴西", "switzerland", "瑞士", "costa_rica", "哥斯达黎加", "serbia", "塞尔维亚");
        addGroup("F", "germany", "德国", "mexico", "墨西哥", "sweden", "瑞典", "korea", "韩国");
        addGroup("G", "belgium", "比利时", "panama", "巴拿马", "tunisia", "突尼斯", "england", "英格兰");
        addGroup("H", "poland", "波兰", "senegal", "塞内加尔", "colombia", "哥伦比亚", "japan", "日本");
    }

    public static TeamManager getInstance() {
        return INSTANCE;
    }

    /** Pairs of team id and name; a team's icon is the drawable "team_" + id. */
    private void addGroup(String letter, String... idsAndNames) {
        List<TeamInfo> teams = new ArrayList<>();
        for (int i = 0; i + 1 < idsAndNames.length; i += 2) {
            teams.add(new TeamInfo(idsAndNames[i], idsAndNames[i + 1], "team_" + idsAndNames[i]));
        }
        groups.add(new GroupInfo(letter + "组", teams));
    }

    public List<GroupInfo> getGroups() {
        return groups;
    }

    /** The team with the id; null when there is none. */
    public TeamInfo getTeam(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        for (GroupInfo group : groups) {
            for (TeamInfo team : group.getTeams()) {
                if (id.equals(team.getId())) {
                    return team;
                }
            }
        }
        return null;
    }

    /** Same as getTeam. */
    public TeamInfo findTeam(String id) {
        return getTeam(id);
    }

    /** Marks the team of the id in the picker; an empty id marks none. */
    public void setFilter(String teamId) {
        filter = teamId == null ? "" : teamId;
    }

    /** Id of the team the picker marks; empty when none. */
    public String getFilter() {
        return filter;
    }

    /** The id of the user's home team; null before one is picked. */
    public String getSelectedTeamId() {
        String id = KeyValueStore.getString(KEY_SELECTED_TEAM);
        return TextUtils.isEmpty(id) ? null : id;
    }

    public void saveSelectedTeam(String teamId) {
        KeyValueStore.putString(KEY_SELECTED_TEAM, teamId);
    }

    /** A team: its id (also its channel's id), name and the name of its icon drawable. */
    public static class TeamInfo {
        private final String id;
        private final String name;
        private final String iconName;

        TeamInfo(String id, String name, String iconName) {
            this.id = id;
            this.name = name;
            this.iconName = iconName;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIconName() {
            return iconName;
        }
    }

    /** A group of four teams. */
    public static class GroupInfo {
        private final String name;
        private final List<TeamInfo> teams;

        GroupInfo(String name, List<TeamInfo> teams) {
            this.name = name;
            this.teams = teams;
        }

        public String getName() {
            return name;
        }

        public List<TeamInfo> getTeams() {
            return teams;
        }
    }
}

/*
 * Base for a table game driven by public state fields. CurGameState moves between the stage
 * constants, CurCallScoreState holds a sub-state during score calling, and CurwhosTurn with its
 * start time tracks the running turn. Subclasses supply the setup, start, tick, verify and message
 * hooks, and newGame and newStage reset the turn and call those hooks under the instance lock.
 */
package single_server.game;

import single_server.GlobalCfg;
import single_server.module.client.Client;
import single_server.module.table.GameTable;
import single_server.protocol.Message;

abstract public class AbstractGame {

    // 状态
    public static final int START_GAME = 1; // 游戏开始状态
    public static final int Call_Score = 2; // 叫分状态
    public static final int Chu_Pai = 3; // 出牌状态
    public static final int STAGE_END = -4; // 小局结束

    public static final int Call_Score_Call = 201; // 叫分状态叫分:二级状态
    public static final int Call_Score_Rob = 202; // 叫分状态抢庄:二级状态

    public GameTable gameTable; // 游戏桌

    public int CurGameState = STAGE_END;// 游戏状态
    public int CurCallScoreState = Call_Score_Call;// 叫分状态叫分
    public int CurwhosTurn = 0;// 谁的回合
    public long CurwhosTurnLeftStartTime = -1; // 谁的回合开始的时间

    public int getCurwhosTurnUseTime() {
        // A turn of -1, which newGame, newStage and setStageEnd set, counts as no elapsed time.
        if (CurwhosTurn == -1) {
            return 0;
        } else {
            // The nowTime difference is divided by 1000 and truncated, so 4500 gives 4.
            return (int) ((GlobalCfg.nowTime() - CurwhosTurnLeftStartTime) / 1000);
        }
    }

    /**
     * 设置游戏结束状态
     */
    public synchronized void setStageEnd() {
        this.CurwhosTurn = -1;
        this.CurwhosTurnLeftStartTime = -1;
        this.CurGameState = STAGE_END;
        this.CurCallScoreState = Call_Score_Call;
    }

    // 新的游戏
    public synchronized void newGame() {
        this.CurwhosTurn = -1;
        this.CurwhosTurnLeftStartTime = -1;
        this.CurGameState = START_GAME;
        this.initGameData();
        this.startGame();
    }

    // 新的一小局
    public synchronized void newStage() {
        this.CurwhosTurn = -1;
        this.CurwhosTurnLeftStartTime = -1;
        this.CurGameState = START_GAME;
        // Differs from newGame only in calling initStageData; CurCallScoreState is reset by
        // setStageEnd alone.
        this.initStageData();
        this.startGame();
    }

    protected abstract void process(Client cl, Message message); // 处理消息

    public void processAll(Client cl, Message message) {
        try {
            // Exceptions from process are printed and swallowed, so none reaches the caller.
            this.process(cl, message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public abstract Message doVerify(Client cl); // 校验消息

    protected abstract void initGameData();//设置游戏数据

    protected abstract void initStageData();//设置小局数据

    public abstract void onTick();//心跳

    protected abstract void startGame();//开始
}

package app.stamina.tasks;

import com.google.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.game.House;
import net.unethicalite.api.movement.Movement;

public abstract class AbstractTask
        extends WhispererTask {
    @Inject
    protected PrayerTracker context;
    protected static final int FIRST_CONSTANT;
    protected static final int SECOND_CONSTANT;
    public abstract boolean canRun();
    public void onFinish() {
    }
    // Only active inside an instance outside the house and with the target NPC present
    public boolean run() {
        if (!isNonZero(client.isInInstancedRegion() ? 1 : 0) || isNonZero(House.isInside() ? 1 : 0)) {
            this.onFinish();
            return intPool[0] != 0;
        }
        NPC nearestNamedNpc = this.context.getNearestNamedNpc();
        if (isNull(nearestNamedNpc)) {
            this.onFinish();
            return intPool[0] != 0;
        }
        if (isZero(Movement.isRunEnabled() ? 1 : 0)) {
            Movement.toggleRun();
        }
        return this.canRun();
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    static {
        AbstractTask.initIntPool();
        FIRST_CONSTANT = AbstractTask.intPool[1];
        SECOND_CONSTANT = AbstractTask.intPool[2];
    }

    private static void initIntPool() {
        intPool = new int[3];
        AbstractTask.intPool[0] = "  ".length() & ("  ".length() ^ -" ".length());
        AbstractTask.intPool[1] = -(~0x980 & 0x4993) & (~0x1000 & 0x7fbf);
        AbstractTask.intPool[2] = -" ".length() & (~0x4049 & 0x6ffd);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static int[] intPool;

}

package app.callbacks;

import com.valtelor.changer.activities.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Boolean callback bound from [HomeActivity]; both kinds ignore the value.
 */
public final class HomeActivityCallback implements Function1 {

   public final HomeActivity homeActivity;

    public final int kind;

    public HomeActivityCallback(HomeActivity homeActivity,int kind) {

        this.kind = kind;
        this.homeActivity = homeActivity;
    }


    /**
     * Both branches return the same Unit.INSTANCE, so kind has no effect on the result.
     */
    @Override
    public final Object invoke(Object p1) {

        switch (kind){
            case 0:
                return  Unit.INSTANCE;
            default:
                return  Unit.INSTANCE;
        }
    }

}

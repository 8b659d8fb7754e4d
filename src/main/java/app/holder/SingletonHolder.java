/*
 * Builds five static k5.k_2 values when SingletonHolder initializes. Four come from a6.a_2 factory
 * methods, each given a Callable. The fifth comes straight from w5.k_2.d(). Each Callable reads
 * the static field of its own nested holder class. That keeps construction of the w5 object out of
 * SingletonHolder's own static initializer. getProvider() returns whatever a6.a_2.p yields for
 * cSingleton.
 */
package app.holder;

import java.util.concurrent.Callable;

public final class SingletonHolder {
  public static final k5.k_2 jSingleton = a6.a_2.h(new HolderJCallable());
  public static final k5.k_2 bSingleton = a6.a_2.e(new HolderBCallable());
  public static final k5.k_2 cSingleton = a6.a_2.f(new HolderCCallable());
  public static final k5.k_2 dSingleton = w5.k_2.d();
  public static final k5.k_2 dFallbackSingleton = a6.a_2.g(new HolderDCallable());
  /**
   * Nothing stores the result; each call goes back through a6.a_2.p with the same cSingleton.
   */
  public static k5.k_2 getProvider() {
    return a6.a_2.p(cSingleton);
  }

  // Each callable hands back its holder's instance, which is created on first access to the holder.
  public static final class HolderJCallable implements Callable<k5.k_2> {
    @Override
    public k5.k_2 call() {
      return HolderJ.instance;
    }
  }
  public static final class HolderBCallable implements Callable<k5.k_2> {
    @Override
    public k5.k_2 call() {
      return HolderB.instance;
    }
  }
  public static final class HolderCCallable implements Callable<k5.k_2> {
    @Override
    public k5.k_2 call() {
      return HolderC.instance;
    }
  }
  public static final class HolderDCallable implements Callable<k5.k_2> {
    @Override
    public k5.k_2 call() {
      return HolderD.instance;
    }
  }
  public static final class HolderJ {
    public static final k5.k_2 instance = new w5.j_2();
  }
  public static final class HolderB {
    public static final k5.k_2 instance = new w5.b_2();
  }
  public static final class HolderC {
    public static final k5.k_2 instance = new w5.c_2();
  }
  public static final class HolderD {
    public static final k5.k_2 instance = new w5.d_2();
  }
}

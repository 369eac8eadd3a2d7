package request;

import A.a_2;

import B2.c_2;
import B2.d_2;
import B2.h_2;

/** Runs a thumbnail request alongside a main request. */
public final class ChainedRequest implements d_2, c_2 {

  /**
   * State codes shared by requestState and thumbState. Both start at CLEARED, and every read or
   * write of them happens under lock.
   */
  private static final int RUNNING = 1;
  private static final int PAUSED = 2;
  private static final int CLEARED = 3;
  private static final int SUCCESS = 4;
  private static final int FAILED = 5;

  public final Object lock;

  public final d_2 parentCoordinator;

  public volatile c_2 thumbRequest;
  public volatile h_2 mainRequest;

  public int requestState = CLEARED;
  public int thumbState = CLEARED;

  // True while e() runs; a clear() in that time keeps the main request from being started.
  public boolean isDeferred;

  public ChainedRequest(Object lock, d_2 parentCoordinator) {
    this.lock = lock;
    this.parentCoordinator = parentCoordinator;
  }

  // Returns the topmost coordinator.
  @Override
  public final d_2 b() {
    // Walks up the chain of parents. With no parent, this object is the root.
    synchronized (lock) {
      return parentCoordinator != null ? parentCoordinator.b() : this;
    }
  }

  // Request methods

  // Starts the thumbnail request, then the main request.
  @Override
  public final void e() {
    synchronized (lock) {
      // synchronized is reentrant, so a call made from thumbRequest.e() on this thread can reach
      // clear() and reset this flag, which skips the main start below.
      this.isDeferred = true;
      // If the main request has already succeeded, there's nothing to do for the thumbnail.
      // If the thumbnail request is already running, there's nothing to do for it either.
      try {
        if (requestState != SUCCESS && thumbState != RUNNING) {
          this.thumbState = RUNNING;
          thumbRequest.e();
        }
        if (this.isDeferred && requestState != RUNNING) {
          this.requestState = RUNNING;
          mainRequest.e();
        }
      } finally {
        this.isDeferred = false;
      }
    }
  }

  @Override
  public final void clear() {
    synchronized (lock) {
      this.isDeferred = false;
      // Both states become CLEARED before the children are cleared, so a callback on this thread
      // during those calls sees this object as cleared.
      this.requestState = CLEARED;
      this.thumbState = CLEARED;

      thumbRequest.clear();
      mainRequest.clear();
    }
  }

  // Pauses both requests unless they have already finished.
  @Override
  public final void d() {
    synchronized (lock) {
      if (!a_2.c(thumbState)) {
        this.thumbState = PAUSED;
        thumbRequest.d();
      }
      if (!a_2.c(requestState)) {
        this.requestState = PAUSED;
        mainRequest.d();
      }
    }
  }

  // Whether the other request is equivalent to this one.
  @Override
  public final boolean f(c_2 other) {
    // Compares the children pair by pair. Two null slots count as equal, and anything that is not
    // a ChainedRequest is never equal.
    if (other instanceof ChainedRequest) {
      ChainedRequest that = (ChainedRequest) other;
      return (mainRequest == null
              ? that.mainRequest == null
              : mainRequest.f(that.mainRequest))
          && (thumbRequest == null
              ? that.thumbRequest == null
              : thumbRequest.f(that.thumbRequest));
    }
    return false;
  }

  // Whether the main request is cleared.
  @Override
  public final boolean k() {
    synchronized (lock) {
      return requestState == CLEARED;
    }
  }

  // Whether either request is complete.
  @Override
  public final boolean a() {
    synchronized (lock) {
      // Reads the children rather than the stored states, so a completed thumbnail makes this true
      // while the main request still runs.
      return thumbRequest.a() || mainRequest.a();
    }
  }

  @Override
  public final boolean isRunning() {
    synchronized (lock) {
      return requestState == RUNNING;
    }
  }

  // Whether the main request has succeeded.
  @Override
  public final boolean h() {
    synchronized (lock) {
      return requestState == SUCCESS;
    }
  }

  // RequestCoordinator methods

  // Whether the requester may set its result.
  @Override
  public final boolean c(c_2 requester) {
    synchronized (lock) {
      // The thumbnail may set its result only until the main request succeeds. The main request
      // always may, subject to the parent.
      return (parentCoordinator == null || parentCoordinator.c(this))
          && (requester.equals(mainRequest) || requestState != SUCCESS);
    }
  }

  // Whether the requester may notify that it was cleared.
  @Override
  public final boolean j(c_2 requester) {
    synchronized (lock) {
      // Only the main request may report a clear, never while paused, and the parent must also
      // allow this coordinator.
      return (parentCoordinator == null || parentCoordinator.j(this))
          && requester.equals(mainRequest)
          && requestState != PAUSED;
    }
  }

  // Whether the requester may notify a status change.
  @Override
  public final boolean i(c_2 requester) {
    synchronized (lock) {
      // Only the main request may report, and only while neither child is complete.
      return (parentCoordinator == null || parentCoordinator.i(this))
          && requester.equals(mainRequest)
          && !a();
    }
  }

  // Called when the requester succeeded.
  @Override
  public final void g(c_2 requester) {
    synchronized (lock) {
      // Any requester other than thumbRequest is taken as the main request. The parent is told
      // before the thumbnail is cleared.
      if (!requester.equals(thumbRequest)) {
        requestState = SUCCESS;
        if (parentCoordinator != null) {
          parentCoordinator.g(this);
        }
        // Clear out the thumbnail if it has not finished yet.
        if (!a_2.c(thumbState)) {
          thumbRequest.clear();
        }
        return;
      }
      thumbState = SUCCESS;
    }
  }

  // Called when the requester failed.
  @Override
  public final void l(c_2 requester) {
    synchronized (lock) {
      // The test here is the reverse of g(): any requester other than mainRequest counts as a
      // thumbnail failure, and the parent hears only of main failures.
      if (requester.equals(mainRequest)) {
        requestState = FAILED;

        // send failure info to coordinator.
        if (parentCoordinator != null) {
          parentCoordinator.l(this);
        }
        return;
      }
      thumbState = FAILED;
    }
  }
}

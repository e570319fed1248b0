#!/usr/bin/env bash
# The start command (host's part, not the app): runs the app under Robolectric against the local
# servers, driven by the user's typed actions (README "Start"). Builds first when the build is
# missing or older than the sources, then runs start.Start (stubs/start) in a plain java process,
# not surefire, so that standard input reaches the session.
# Usage: build/start.sh [-Dname=value ...] [ACTIONS_FILE]   (also JAVA_OPTS; -Dbuild.dir=... builds elsewhere)
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
props=()
script=()
for arg in "$@"; do
  case $arg in
    -D*) props+=("$arg") ;;
    *) script=("$(cd "$(dirname "$arg")" && pwd)/$(basename "$arg")") ;;
  esac
done
target=$base/target
for prop in "${props[@]}"; do
  case $prop in -Dbuild.dir=*) target=${prop#-Dbuild.dir=} ;; esac
done
classpath=$target/start-classpath.txt

# Build when needed: test classes and the class path file must be newer than every source.
if [ ! -d "$target/test-classes/start" ] || [ ! -s "$classpath" ] \
   || [ -n "$(find "$base/src" "$base/stubs" "$base/pom.xml" "$base/build" -newer "$classpath" -type f -print -quit)" ]; then
  echo "building..." >&2
  (cd "$base" && mvn -B -q test-compile -Dbuild.dir="$target" >&2)
  # The tests' class path as surefire has it: Guava 33.7.2-jre for Guava 20, AAR classes already
  # unpacked into classes/test-classes.
  (cd "$base" && mvn -B -q dependency:build-classpath -Dmdep.includeScope=test \
      -Dmdep.outputFile="$target/dependency-classpath.txt" -Dbuild.dir="$target" >&2)
  repo=$(tr ':' '\n' < "$target/dependency-classpath.txt" | sed -n 's|/junit/junit/4.13.2/junit-4.13.2.jar$||p')
  [ -f "$repo/com/google/guava/guava/33.7.2-jre/guava-33.7.2-jre.jar" ] \
    || (cd "$base" && mvn -B -q dependency:get -Dartifact=com.google.guava:guava:33.7.2-jre >&2)
  { echo "$target/test-classes"; echo "$target/classes"
    tr ':' '\n' < "$target/dependency-classpath.txt" | grep -E '\.jar$' | grep -v '/com/google/guava/guava/20.0/'
    echo "$repo/com/google/guava/guava/33.7.2-jre/guava-33.7.2-jre.jar"
    echo "$repo/com/google/guava/failureaccess/1.0.3/failureaccess-1.0.3.jar"
  } | paste -sd: > "$classpath.new"
  mv "$classpath.new" "$classpath"
fi
for file in robolectric.properties com/android/tools/test_config.properties; do
  [ -f "$target/test-classes/$file" ] || { echo "missing $target/test-classes/$file" >&2; exit 1; }
done
cp=$(cat "$classpath")
repo=$(tr ':' '\n' <<< "$cp" | sed -n 's|/junit/junit/4.13.2/junit-4.13.2.jar$||p')

data=()
printf '%s\n' "${props[@]}" | grep -q '^-Dlocalserver.data=' \
  || data=("-Dlocalserver.data=$base/stubs/servers/localserver/sample-data.json")
# shellcheck disable=SC2086
exec java -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$repo" --add-opens java.base/java.io=ALL-UNNAMED \
  ${JAVA_OPTS:-} "${data[@]}" "${props[@]}" -cp "$cp" start.Start "${script[@]}"

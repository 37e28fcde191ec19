#!/usr/bin/env bash
# Starts the stand-in launcher (the game that loads block_effect) on a script of player actions, or on standard input.
# Usage: bash stubs/run.sh [SCRIPT]
set -euo pipefail
cd "$(dirname "$0")/.."
if [ -z "${JAVA_HOME:-}" ] || [ ! -x "$JAVA_HOME/bin/java" ] || ! "$JAVA_HOME/bin/java" -version 2>&1 | grep -q '"25'; then
	JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)
fi
export JAVA_HOME
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
exec "$JAVA_HOME/bin/java" -XX:+EnableDynamicAgentLoading --sun-misc-unsafe-memory-access=allow -cp "target/classes:$(cat target/classpath.txt)" standin.Main "$@"

#!/usr/bin/env bash
# Porneste inlocuitorul (stand-in) bazei Oracle cu pachetul duk_loader: un server PostgreSQL pe
# 127.0.0.1:${DUK_PORT:-54329}, baza "duk", utilizator "duk", parola "duk", cu stubs/duk_loader.sql
# incarcat. Instaleaza pachetul Debian postgresql daca lipseste. Serverul nu porneste ca root, deci
# ruleaza ca utilizatorul postgres. Conectare: ValneDex <fisier> <n> <mod> 127.0.0.1:54329:duk duk duk
set -e
here=$(cd "$(dirname "$0")" && pwd)
port=${DUK_PORT:-54329}
data=${DUK_PGDATA:-/tmp/duk_pgdata}

bin=$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -n 1)
if [ -z "$bin" ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
  bin=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
fi

as_pg() { if [ "$(id -u)" = 0 ]; then runuser -u postgres -- "$@"; else "$@"; fi; }

if [ ! -f "$data/PG_VERSION" ]; then
  mkdir -p "$data"
  [ "$(id -u)" = 0 ] && chown postgres "$data"
  pw=$(mktemp); echo duk > "$pw"; chmod 644 "$pw"
  as_pg "$bin/initdb" -D "$data" -U duk --pwfile="$pw" --auth-host=scram-sha-256 --auth-local=trust >/dev/null
  rm -f "$pw"
fi
if ! as_pg "$bin/pg_ctl" -D "$data" status >/dev/null 2>&1; then
  as_pg "$bin/pg_ctl" -D "$data" -w -l "$data/server.log" \
    -o "-p $port -k $data -c listen_addresses=127.0.0.1" start >/dev/null
fi
as_pg "$bin/psql" -q -h "$data" -p "$port" -U duk -d postgres -tc "SELECT 1 FROM pg_database WHERE datname = 'duk'" | grep -q 1 \
  || as_pg "$bin/createdb" -h "$data" -p "$port" -U duk duk
as_pg "$bin/psql" -q -h "$data" -p "$port" -U duk -d duk -v ON_ERROR_STOP=1 -f - < "$here/duk_loader.sql"
echo "duk_loader pornit: 127.0.0.1:$port:duk (user duk, parola duk)"
